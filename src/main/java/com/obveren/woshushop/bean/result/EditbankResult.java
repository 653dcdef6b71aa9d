package com.obveren.woshushop.bean.result;

/**
 * 编辑银行卡的结果
 */
public class EditbankResult {
}
