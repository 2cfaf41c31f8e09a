/*
 * Package-private constants for the coin service's endpoint paths. Each path is resolved through
 * StringDecryptor once, when the nested NetPath interface is initialized. As interface fields,
 * they are implicitly public static final, so their values never change after that.
 */
package com.xm.ark.support.functions.coin;

import com.eltaria.callshow.StringDecryptor;

/**
 * 金币模块公共静态常量接口
 */
interface ICoinConstants {

    interface NetPath {

        //获取金币配置列表
        String GET_COIN_CONFIG_LIST = StringDecryptor.decrypt("");

        //获取指定金币配置数据
        String GET_COIN_CONFIG = StringDecryptor.decrypt("");

        //添加用户金币
        String USER_COIN_ADD_COIN = StringDecryptor.decrypt("");

        //扣减用户金币
        String USER_COIN_SUBTRACT_COIN = StringDecryptor.decrypt("");

        //生成金币
        String USER_COIN_GENERATE_COIN = StringDecryptor.decrypt("");

        //获取用户金币
        String USER_COIN_GET_USER_COIN_INFO = StringDecryptor.decrypt("");

        //获取用户金币详情
        String USER_COIN_GET_USER_COIN_DETAIL_INFO = StringDecryptor.decrypt("");
    }

}
