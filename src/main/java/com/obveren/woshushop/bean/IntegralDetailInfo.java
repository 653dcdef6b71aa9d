/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.obveren.woshushop.bean;

public class IntegralDetailInfo {
}
