/*
 * Holds an id, a name, string values, and nested AttrBean children.
 */
package com.zalnovio.aliclient.bean;

import java.util.List;

public class AttrBean {
    public String attribute_id;
    public String name;
    public List<AttrBean> list;
    public List<String> value_list;
}
