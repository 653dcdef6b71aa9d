/*
 * Orders AttentionPersonResult entries by their sort-letter strings.
 */
package com.obveren.woshushop.utils.contacts;

import com.obveren.woshushop.bean.result.AttentionPersonResult;

import java.util.Comparator;

/**
 * 按首字母排序，"#" 排在所有字母后面
 */
public class PinyinComparator implements Comparator<AttentionPersonResult> {

    @Override
    public int compare(AttentionPersonResult o1, AttentionPersonResult o2) {
        String letter1 = o1.getSortLetters();
        String letter2 = o2.getSortLetters();
        if (letter1.equals(letter2)) {
            return 0;
        }
        // "#" loses to every other letter and so sorts last; other letters compare as strings, "A"
        // before "B". Both letters must be non-null.
        if (letter1.equals("#")) {
            return 1;
        }
        if (letter2.equals("#")) {
            return -1;
        }
        return letter1.compareTo(letter2);
    }
}
