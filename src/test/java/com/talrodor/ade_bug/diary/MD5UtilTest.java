package com.talrodor.ade_bug.diary;

import static org.junit.Assert.assertEquals;

import com.talrodor.ade_bug.diary.utils.MD5Util;

import org.junit.Test;

/** Every login, registration and reset sends MD5Util.getPsw of the typed password. */
public class MD5UtilTest {
    @Test
    public void passwordIsMd5OfSaltedMd5() {
        MD5Util md5 = MD5Util.getInstance();
        assertEquals("e10adc3949ba59abbe56e057f20f883e", md5.getMD5("123456"));
        assertEquals(md5.getMD5("e10adc3949ba59abbe56e057f20f883e@#$%"), md5.getPsw("123456"));
    }
}
