package com.obveren.woshushop.bean.result;

/**
 *
 * 刷卡服务详情bean
 */

public class SwipingServiceDetailInfo {
}
