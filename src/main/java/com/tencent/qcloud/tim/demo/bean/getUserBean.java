/*
 * Holds a parsed user reply: a status code, a message, and a result with the user's grade and
 * points. Each of these is 0 when its key is absent.
 */
package com.tencent.qcloud.tim.demo.bean;

public class getUserBean {

    private int code;
    private String message;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int grade;
        private int integral;

        public int getGrade() {
            return grade;
        }

        public int getIntegral() {
            return integral;
        }
    }
}
