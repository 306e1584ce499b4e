/*
 * Response envelope for every HttpInterfance call; ResponseCallBack treats code 0 as success and
 * hands data to its hooks.
 */
package com.zalnovio.aliclient.network;

import java.util.List;

public class BaseResponseBean<T> {

    public int code;
    public String msg;
    public T data;
    public List<T> list;
    public T user_detail;
    public T user_msg;
    public String check_reason;

    public String token;
    public String status;
    public String is_collect;
}
