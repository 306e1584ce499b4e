/*
 * An image string plus an optional nested list of Banner objects.
 */
package com.zalnovio.aliclient.bean;

import java.util.List;

public class Banner {
    public String img;
    public List<Banner> list;
}
