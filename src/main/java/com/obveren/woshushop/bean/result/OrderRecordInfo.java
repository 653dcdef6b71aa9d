package com.obveren.woshushop.bean.result;

/**
 * 订单记录
 */
public class OrderRecordInfo {
}
