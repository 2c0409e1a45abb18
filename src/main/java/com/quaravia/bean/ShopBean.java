package com.quaravia.bean;

/** A shop of the home page. Only its type is used. */
public class ShopBean {
}
