package com.obveren.woshushop.bean.result;

/**
 * 申请提现的结果
 */
public class ApplyWithdrawResult {
}
