/*
 * Parses version-check response text with one shared Gson instance, which maps JSON keys onto
 * VersionCodeInfo or NewVersionCodeInfo fields by name; each method only picks the target class.
 */
package com.obveren.woshushop.module;

import com.google.gson.Gson;
import com.obveren.woshushop.bean.VersionCodeInfo;
import com.obveren.woshushop.bean.result.NewVersionCodeInfo;

public class VersionDao {
    Gson gson = new Gson();

    public VersionCodeInfo getVersionCode(String result){
        return gson.fromJson(result, VersionCodeInfo.class);
    }

    public NewVersionCodeInfo getNewVersionCode(String result){
        return gson.fromJson(result,NewVersionCodeInfo.class);
    }
}
