package com.zalnovio.aliclient.bean;

import java.util.List;

/**
 * Article. A list reply carries the articles in list; a single-article reply carries it in
 * article_msg. content is HTML and img a path relative to Constant.BaseUrl.
 */
public class NewPerson {
    public String article_id;
    public String content;
    public String img;
    public String title;
    public List<NewPerson> list;
    public NewPerson article_msg;

    public String getArticle_id() {
        return article_id;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }
}
