/*
 * Maps a JSON object with "status" and "detail" keys onto a plain holder, and turns JSON text into
 * one such object or a list of them. Each factory builds a new Gson that fills the two fields by
 * their serialized names. The keyed variants first parse the whole string with org.json, pull out
 * the value under the given key, turn it back into text and hand that to Gson. In the keyed
 * variants, JSON errors are printed and answered with null or an empty list.
 */
package com.lannevel.app.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：获取验证码后返回的status值，用来进行下一步注册操作
 */

public class VerificationInfo {


        @SerializedName("status")
        private int status;
        @SerializedName("detail")
        private String detail;

        public static VerificationInfo objectFromData(String str) {

            return new Gson().fromJson(str, VerificationInfo.class);
        }

        /**
         * Use this when the object sits inside a wrapper, e.g. {"data":{"status":1,"detail":"x"}}
         * with key "data". A missing key, a value that is not an object, or malformed text throws
         * JSONException, which is printed and turned into null.
         */
        public static VerificationInfo objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getJSONObject(key).toString(), VerificationInfo.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        public static List<VerificationInfo> arrayVertificationInfoFromData(String str) {

            // The anonymous TypeToken subclass keeps the element type ArrayList<VerificationInfo>,
            // which erasure would otherwise drop, so Gson builds VerificationInfo items rather
            // than maps.
            Type listType = new TypeToken<ArrayList<VerificationInfo>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static List<VerificationInfo> arrayVertificationInfoFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<VerificationInfo>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getJSONArray(key).toString(), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Returns an empty list rather than null, so callers can iterate the result without a
            // null check.
            return new ArrayList<>();
        }


        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

    }
