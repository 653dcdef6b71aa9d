/*
 * A class with no fields or methods, so its instances carry no data.
 */
package com.obveren.woshushop.bean.result;

public class UserInfoResult {
}
