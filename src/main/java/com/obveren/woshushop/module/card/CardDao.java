/*
 * Turns JSON response text about shop cards, card holders and card swipes into result beans. Most
 * methods parse the text with org.json, walk its arrays by hand, and copy each field with the opt
 * getters, so a missing key becomes "" or 0 instead of an error. They return a HashMap keyed by
 * the response's own top-level names ("list", "card", "items", "page", "passes", "cost", "pc",
 * "create_time"), and callers read results back by those keys and cast the values. Two places hand
 * the work to a shared Gson instance instead, which maps JSON fields onto bean fields by name.
 * When the text is not valid JSON, the JSONException is printed and an empty map is returned.
 */
package com.obveren.woshushop.module.card;

import com.google.gson.Gson;
import com.obveren.woshushop.bean.result.CardInfoResult;
import com.obveren.woshushop.bean.result.CardListInfoResult;
import com.obveren.woshushop.bean.result.CardServiceInfo;
import com.obveren.woshushop.bean.result.CardServiceLeftInfo;
import com.obveren.woshushop.bean.result.CardUserInfo;
import com.obveren.woshushop.bean.result.CardZDYServiceInfo;
import com.obveren.woshushop.bean.result.PageInfo;
import com.obveren.woshushop.bean.result.PcInfo;
import com.obveren.woshushop.bean.result.SwipingCardListInfoResult;
import com.obveren.woshushop.bean.result.SwipingCardListResult;
import com.obveren.woshushop.bean.result.SwipingCardRecordInfo;
import com.obveren.woshushop.utils.LoggerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardDao {

    /**
     * Shared by getCustomerCards and getSuccessCard; one Gson can be reused across calls because
     * it keeps no per-call state.
     */
    private Gson gson = new Gson();

    /**
     * Reads the top-level "list" array into CardListInfoResult beans, each with its nested "items"
     * as CardServiceInfo beans. The "list" key is put only when that array exists, so a response
     * without it yields an empty map. For example {"list":[{"id":"3","price":"99"}]} gives a
     * one-element list whose card has id "3", price "99", "" in every other string field, and an
     * empty items list.
     */
    public Map<String, Object> getShopAllCard(String result) {
        Map<String, Object> objectMap = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray shopCardJsonArray = jsonObject.optJSONArray("list");

            if (shopCardJsonArray != null) {
                List<CardListInfoResult> cardListInfoResultList = new ArrayList<>();
                // Array order is kept, so the list follows the order the server sent.
                for (int i = 0; i < shopCardJsonArray.length(); i++) {
                    CardListInfoResult cardListInfoResult = new CardListInfoResult();
                    JSONObject cardObject = shopCardJsonArray.optJSONObject(i);
                    // optString returns "" for a missing key and the text form of a non-string
                    // value, so a numeric price 99 is stored as "99".
                    String id = cardObject.optString("id");
                    String shop_id = cardObject.optString("shop_id");
                    String status = cardObject.optString("status");
                    String price = cardObject.optString("price");
                    String create_time = cardObject.optString("create_time");
                    String name = cardObject.optString("name");
                    String brief = cardObject.optString("brief");
                    String left_money = cardObject.optString("left_money");
                    String ava_time = cardObject.optString("ava_time");
                    JSONArray items_array = cardObject.optJSONArray("items");
                    // The list is created before the null check, so a card whose "items" key is
                    // missing or not an array still gets an empty list rather than none.
                    List<CardServiceInfo> items = new ArrayList<>();
                    if (items_array != null) {
                        for (int j = 0; j < items_array.length(); j++) {
                            CardServiceInfo cardServiceInfo = new CardServiceInfo();
                            JSONObject serviceObject = items_array.optJSONObject(j);
                            cardServiceInfo.setId(serviceObject.optString("id"));
                            cardServiceInfo.setCard_id(serviceObject.optString("card_id"));
                            cardServiceInfo.setName(serviceObject.optString("name"));
                            cardServiceInfo.setQuantity(serviceObject.optString("quantity"));
                            cardServiceInfo.setUnit(serviceObject.optString("unit"));
                            cardServiceInfo.setBrief(serviceObject.optString("brief"));
                            items.add(cardServiceInfo);
                        }
                    }
                    cardListInfoResult.setItems(items);

                    cardListInfoResult.setId(id);
                    cardListInfoResult.setShop_id(shop_id);
                    cardListInfoResult.setStatus(status);
                    cardListInfoResult.setPrice(price);
                    cardListInfoResult.setCreate_time(create_time);
                    cardListInfoResult.setName(name);
                    cardListInfoResult.setBrief(brief);
                    cardListInfoResult.setLeft_money(left_money);
                    cardListInfoResult.setAva_time(ava_time);

                    cardListInfoResultList.add(cardListInfoResult);
                }
                objectMap.put("list", cardListInfoResultList);
            }
        } catch (JSONException e) {
            // Only the JSONObject constructor throws JSONException here, since the opt getters
            // return defaults instead; so the map is either empty or fully built.
            e.printStackTrace();
        }
        return objectMap;
    }

    /**
     * Parses a response holding one "card" object and an optional "items" array. The card goes
     * under "card", and its services, as CardZDYServiceInfo, go under "items" only when that array
     * is present. The parsing matches getShopCardDetail step for step, so the two stay in line
     * only if they are edited together.
     */
    public Map<String, Object> addShopCard(String result) {
        Map<String, Object> objectMap = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // The items array sits beside the card at the top level of the response, not inside
            // the card object.
            JSONObject cardObject = jsonObject.optJSONObject("card");
            JSONArray itemArray = jsonObject.optJSONArray("items");
            CardInfoResult cardInfoResult = new CardInfoResult();
            cardInfoResult.setId(cardObject.optString("id"));
            cardInfoResult.setShop_id(cardObject.optString("shop_id"));
            cardInfoResult.setName(cardObject.optString("name"));
            cardInfoResult.setPrice(cardObject.optString("price"));
            cardInfoResult.setLeft_money(cardObject.optString("left_money"));
            cardInfoResult.setBrief(cardObject.optString("brief"));
            cardInfoResult.setAva_time(cardObject.optString("ava_time"));
            cardInfoResult.setCreate_time(cardObject.optString("create_time"));
            cardInfoResult.setStatus(cardObject.optString("status"));

            objectMap.put("card", cardInfoResult);
            if (itemArray != null) {
                // Only name, quantity, id and card_id are copied for these services; unit and
                // brief, which getShopAllCard reads for CardServiceInfo, are not.
                List<CardZDYServiceInfo> items = new ArrayList<>();
                for (int i = 0; i < itemArray.length(); i++) {
                    CardZDYServiceInfo cardZDYServiceInfo = new CardZDYServiceInfo();
                    JSONObject serviceObjcet = itemArray.optJSONObject(i);
                    cardZDYServiceInfo.setName(serviceObjcet.optString("name"));
                    cardZDYServiceInfo.setQuantity(serviceObjcet.optString("quantity"));
                    cardZDYServiceInfo.setId(serviceObjcet.optString("id"));
                    cardZDYServiceInfo.setCard_id(serviceObjcet.optString("card_id"));
                    items.add(cardZDYServiceInfo);
                }
                objectMap.put("items", items);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return objectMap;
    }

    /**
     * Uses the same shape and steps as addShopCard: "card" is always set, and "items" only when
     * the top-level array exists.
     */
    public Map<String, Object> getShopCardDetail(String result) {
        Map<String, Object> objectMap = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject cardObject = jsonObject.optJSONObject("card");
            JSONArray itemArray = jsonObject.optJSONArray("items");
            CardInfoResult cardInfoResult = new CardInfoResult();
            cardInfoResult.setId(cardObject.optString("id"));
            cardInfoResult.setShop_id(cardObject.optString("shop_id"));
            cardInfoResult.setName(cardObject.optString("name"));
            cardInfoResult.setPrice(cardObject.optString("price"));
            cardInfoResult.setLeft_money(cardObject.optString("left_money"));
            cardInfoResult.setBrief(cardObject.optString("brief"));
            cardInfoResult.setAva_time(cardObject.optString("ava_time"));
            cardInfoResult.setCreate_time(cardObject.optString("create_time"));
            cardInfoResult.setStatus(cardObject.optString("status"));

            objectMap.put("card", cardInfoResult);
            if (itemArray != null) {
                List<CardZDYServiceInfo> items = new ArrayList<>();
                for (int i = 0; i < itemArray.length(); i++) {
                    CardZDYServiceInfo cardZDYServiceInfo = new CardZDYServiceInfo();
                    JSONObject serviceObjcet = itemArray.optJSONObject(i);
                    cardZDYServiceInfo.setName(serviceObjcet.optString("name"));
                    cardZDYServiceInfo.setQuantity(serviceObjcet.optString("quantity"));
                    cardZDYServiceInfo.setId(serviceObjcet.optString("id"));
                    cardZDYServiceInfo.setCard_id(serviceObjcet.optString("card_id"));
                    items.add(cardZDYServiceInfo);
                }
                objectMap.put("items", items);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return objectMap;
    }

    /**
     * The map always gets "page" (all 0 when the response has no "page"), and gets "passes" only
     * when that array exists. A response with no "passes" still returns paging info.
     */
    public Map<String, Object> getCardCustomers(String result) {
        Map<String, Object> objectMap = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject pageJson = jsonObject.optJSONObject("page");

            PageInfo pageInfo = new PageInfo();

            // optInt gives 0 for a missing field, so
            // {"page":{"pn":2,"rn":20,"total":45,"total_page":3}} fills all four values, while
            // {"page":{"pn":2}} leaves rn, total and total_page at 0.
            if (pageJson != null) {
                pageInfo.setPn(pageJson.optInt("pn"));
                pageInfo.setRn(pageJson.optInt("rn"));
                pageInfo.setTotal(pageJson.optInt("total"));
                pageInfo.setTotal_page(pageJson.optInt("total_page"));
            }
            objectMap.put("page",pageInfo);

            // Each element becomes a CardUserInfo carrying the holder's profile fields plus the
            // services still left on that holder's card.
            JSONArray cardCustomerArray = jsonObject.optJSONArray("passes");
            if (cardCustomerArray != null) {
                List<CardUserInfo> cardUserInfoList = new ArrayList<>();
                for (int i = 0; i < cardCustomerArray.length(); i++) {
                    CardUserInfo cardUserInfo = new CardUserInfo();
                    JSONObject userObject = cardCustomerArray.optJSONObject(i);
                    cardUserInfo.setId(userObject.optString("id"));
                    cardUserInfo.setPhone(userObject.optString("phone"));
                    cardUserInfo.setPassword(userObject.optString("password"));
                    cardUserInfo.setUsername(userObject.optString("username"));
                    cardUserInfo.setIntegral(userObject.optString("integral"));
                    cardUserInfo.setVip(userObject.optString("vip"));
                    cardUserInfo.setSex(userObject.optString("sex"));
                    cardUserInfo.setImages(userObject.optString("images"));
                    cardUserInfo.setStatus(userObject.optString("status"));
                    cardUserInfo.setAddtime(userObject.optString("addtime"));
                    cardUserInfo.setBirthday(userObject.optString("birthday"));
                    cardUserInfo.setUsercode(userObject.optString("usercode"));
                    cardUserInfo.setPoints(userObject.optString("points"));
                    cardUserInfo.setLocked_points(userObject.optString("locked_points"));
                    cardUserInfo.setCreate_time(userObject.optString("create_time"));
                    cardUserInfo.setLocked_integral(userObject.optString("locked_integral"));

                    cardUserInfo.setName(userObject.optString("name"));
                    cardUserInfo.setAvatar(userObject.optString("avatar"));
                    cardUserInfo.setIdhash(userObject.optString("idhash"));
                    JSONArray itemArray = userObject.optJSONArray("items");

                    // Unlike getShopAllCard, setItems is skipped when a holder has no "items"
                    // array, so that holder keeps whatever items value CardUserInfo starts with.
                    if (itemArray != null) {
                        List<CardServiceLeftInfo> cardServiceLeftInfoList = new ArrayList<>();
                        for (int j = 0; j < itemArray.length(); j++) {
                            CardServiceLeftInfo cardServiceLeftInfo = new CardServiceLeftInfo();
                            JSONObject serviceObject = itemArray.optJSONObject(j);
                            cardServiceLeftInfo.setId(serviceObject.optString("id"));
                            cardServiceLeftInfo.setCard_id(serviceObject.optString("card_id"));
                            cardServiceLeftInfo.setName(serviceObject.optString("name"));
                            cardServiceLeftInfo.setQuantity(serviceObject.optString("quantity"));
                            cardServiceLeftInfo.setUnit(serviceObject.optString("unit"));
                            cardServiceLeftInfo.setBrief(serviceObject.optString("brief"));
                            // "left" is the only value read here beyond those getShopAllCard reads
                            // for CardServiceInfo.
                            cardServiceLeftInfo.setLeft(serviceObject.optString("left"));
                            cardServiceLeftInfoList.add(cardServiceLeftInfo);
                        }
                        cardUserInfo.setItems(cardServiceLeftInfoList);
                    }
                    cardUserInfoList.add(cardUserInfo);
                }
                objectMap.put("passes", cardUserInfoList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return objectMap;
    }

    /**
     * Hands the whole response to Gson, which fills SwipingCardListResult by matching JSON keys to
     * its field names; no map is built, and the JSONException handling used elsewhere does not
     * apply.
     */
    public SwipingCardListResult getCustomerCards(String result) {
        return gson.fromJson(result,SwipingCardListResult.class);
    }

    /**
     * Collects the top-level "cost" array as SwipingCardRecordInfo records, each with its pcid,
     * money and text fields; "cost" is put only when the array exists.
     */
    public Map<String, Object> getSwipCardRecord(String result) {
        Map<String, Object> objectMap = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray itemArray = jsonObject.optJSONArray("cost");
            if (itemArray != null) {
                List<SwipingCardRecordInfo> cost = new ArrayList<>();
                for (int i = 0; i < itemArray.length(); i++) {
                    SwipingCardRecordInfo swipingCardRecordInfo = new SwipingCardRecordInfo();
                    JSONObject recordObject = itemArray.optJSONObject(i);

                    swipingCardRecordInfo.setId(recordObject.optString("id"));
                    swipingCardRecordInfo.setPcid(recordObject.optString("pcid"));
                    swipingCardRecordInfo.setCreate_time(recordObject.optString("create_time"));
                    swipingCardRecordInfo.setCost_money(recordObject.optString("cost_money"));
                    swipingCardRecordInfo.setStatus(recordObject.optString("status"));
                    swipingCardRecordInfo.setBrief(recordObject.optString("brief"));
                    swipingCardRecordInfo.setContent(recordObject.optString("content"));
                    cost.add(swipingCardRecordInfo);
                }
                objectMap.put("cost",cost);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return objectMap;
    }

    /**
     * Builds the result of a successful card action from three top-level objects: "pc" as a PcInfo
     * under "pc", "card" as a SwipingCardListInfoResult under "card", and only the create_time of
     * "cost" under "create_time".
     */
    public Map<String,Object> getSuccessCard(String result){
        Map<String,Object> objectMap=new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject pcObject = jsonObject.optJSONObject("pc");
            PcInfo pcInfo = new PcInfo();
            pcInfo.setId(pcObject.optString("id"));
            pcInfo.setPassid(pcObject.optString("passid"));
            pcInfo.setShop_id(pcObject.optString("shop_id"));
            pcInfo.setCard_id(pcObject.optString("card_id"));
            pcInfo.setCreate_time(pcObject.optString("create_time"));
            pcInfo.setPrice(pcObject.optString("price"));
            pcInfo.setLeft_money(pcObject.optString("left_money"));
            pcInfo.setStatus(pcObject.optString("status"));
            pcInfo.setEnd_time(pcObject.optString("end_time"));
            pcInfo.setBrief(pcObject.optString("brief"));
            // optString turns a non-string value into its text, so an "items" array such as [1,2]
            // is kept as the string "[1,2]" rather than parsed into beans.
            pcInfo.setItems(pcObject.optString("items"));
            objectMap.put("pc",pcInfo);

            JSONObject cardObject = jsonObject.optJSONObject("card");
            LoggerUtils.e("card_now:"+cardObject);
            // Concatenating with "" turns the JSONObject into its JSON text through toString,
            // which Gson then maps onto SwipingCardListInfoResult by field name.
            SwipingCardListInfoResult swipingCardListInfoResult = gson.fromJson("" + cardObject,SwipingCardListInfoResult.class);
            objectMap.put("card",swipingCardListInfoResult);

            JSONObject costObject = jsonObject.optJSONObject("cost");
            // Only this one field of "cost" is kept; the rest of that object is dropped.
            String create_time = costObject.optString("create_time");
            objectMap.put("create_time",create_time);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return objectMap;
    }
}
