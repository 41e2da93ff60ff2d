/*
 * Maps data-binding variable names to integer ids for setVariable calls; _all is 0 and the other
 * names follow alphabetically from 1 to 16.
 */
package com.bralatec.module_login;

public class BR {
  public static final int _all = 0;

  public static final int addonList = 1;

  public static final int checked = 2;

  public static final int enabled = 3;

  public static final int imageEnabled = 4;

  public static final int index = 5;

  public static final int it = 6;

  public static final int location = 7;

  public static final int mentionList = 8;

  public static final int open = 9;

  public static final int order = 10;

  public static final int summary = 11;

  public static final int topicList = 12;

  public static final int type = 13;

  public static final int videoEnabled = 14;

  public static final int videoItem = 15;

  public static final int vm = 16;
}
