package com.quaravia.bean;

/** A home-page advertisement. Only its type is used. */
public class AdvInfo {
}
