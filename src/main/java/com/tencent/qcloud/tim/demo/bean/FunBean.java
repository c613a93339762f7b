/*
 * Holds a parsed reply to the functions request: a status code, a message, and a result with
 * banner image URLs and function entries that each carry only a title.
 */
package com.tencent.qcloud.tim.demo.bean;

import java.util.List;

public class FunBean {

    /**
     * The fields have no setters or constructor, so only reflection can fill them. A key missing
     * from the reply leaves strings and lists null and the code 0.
     */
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

        private List<String> bannerList;
        private List<FunctionListBean> functionList;

        public List<String> getBannerList() {
            return bannerList;
        }

        public List<FunctionListBean> getFunctionList() {
            return functionList;
        }

        public static class FunctionListBean {

            private String title;

            public String getTitle() {
                return title;
            }
        }
    }
}
