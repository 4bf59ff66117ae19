// Stand-in for Umeng social sign-in (com.umeng.socialize), a sign-in service: the platforms a sign-in can name.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
