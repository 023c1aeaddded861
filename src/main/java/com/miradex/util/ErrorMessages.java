/*
 * Maps numeric server error codes to user-facing Chinese messages through one chain of equality
 * checks. Some distinct codes share a message, such as 211 and 212, or 1001 and -1001. An unlisted
 * code yields null.
 */
package com.miradex.util;

/**
 * 说明：错误码翻译类
 */

public class ErrorMessages {

    /**
     * Order of the checks does not matter because each code appears once and each test is an exact
     * match.
     */
    public static String getErrorMessage(int errorCode) {
        if (errorCode == 199) {
            return "验证码已过期,请重新获取";
        } else if (errorCode == 201) {
            return "参数为空";
        } else if (errorCode == 211) {
            return "用户已存在";
        } else if (errorCode == 212) {
            return "用户已存在";
        } else if (errorCode == 213) {
            return "用户名或密码有误";
        } else if (errorCode == 214) {
            return "帐号还未激活";
        } else if (errorCode == 215) {
            return "手机格式有误";
        } else if (errorCode == 216) {
            return "两次输入密码不一致";
        } else if (errorCode == 207) {
            return "验证码有误";
        } else if (errorCode == 221) {
            return "无效的登录token";
        } else if (errorCode == 99) {
            return "处理异常";
        } else if (errorCode == 101) {
            return "非法token";
        } else if (errorCode == 253) {
            return "您不是活动组织者";
        } else if (errorCode == 254) {
            return "短信含有风险词组";
        } else if (errorCode == 1001){
        	return "状态参数不对";
        } else if (errorCode == -1001){
        	return "状态参数不对";
        } else if (errorCode == -100){
        	return "采集点不存在";
        } else if (errorCode == -1002){
        	return "采集点类型不对";
        } else if (errorCode == -1){
        	return "采集的User不存在";
        } else if (errorCode == -1003){
        	return "不在采集时间内";
        } else if (errorCode == -1004){
        	return "当前门票不能进入";
        } else if (errorCode == 301){
        	return "人员重复入场";
        } else if (errorCode == 302){
        	return "人员重复出场";
        } else if (errorCode == 303){
        	return "请从入口进入";
        }

        // Callers must handle null for codes not listed, for example by showing a generic message.
        return null;

    }

}
