/*
 * Carries one list of AttentionPersonResult entries; the setter keeps the caller's list reference,
 * so later changes to that list show through the getter.
 */
package com.obveren.woshushop.bean.result;

import java.util.List;

public class AttentionPersonInfo {
    private List<AttentionPersonResult> attentionPersonResultList;

    public List<AttentionPersonResult> getAttentionPersonResultList() {
        return attentionPersonResultList;
    }

    public void setAttentionPersonResultList(List<AttentionPersonResult> attentionPersonResultList) {
        this.attentionPersonResultList = attentionPersonResultList;
    }
}
