/*
 * Holds a parsed sign-in record reply: a status code, a message, and a list of lives, each with a
 * name, a time, points and a sign-in flag.
 */
package com.tencent.qcloud.tim.demo.bean;

import java.util.List;

public class SignBean {

    private int code;
    private String message;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String liveName;
        /**
         * The flag is a string, not a boolean. The local test server sends "1" for signed and "0"
         * otherwise, and a live that has no flag must still show as not signed.
         */
        private String isSingIn;
        private String liveTime;
        private int integral;

        public String getLiveName() {
            return liveName;
        }

        public String getIsSingIn() {
            return isSingIn;
        }

        public String getLiveTime() {
            return liveTime;
        }

        public int getIntegral() {
            return integral;
        }
    }
}
