/*
 * Parses the reply in three levels: topic_detail wraps the HTML content, and sapling wraps data, a
 * list of DataBean entries. Field names must match the reply keys exactly; renaming topic_detail
 * or sapling makes parsing skip those objects silently, and their getters then return null.
 */
package com.ralbevio.www.bean;

import java.util.List;

/**
 * A topic's page and its saplings.
 */
public class TopicDetailsBean {
    private TopicDetailBean topic_detail;
    private SaplingBean sapling;

    public TopicDetailBean getTopic_detail() {
        return topic_detail;
    }

    public SaplingBean getSapling() {
        return sapling;
    }

    /**
     * content is HTML.
     */
    public static class TopicDetailBean {
        private String content;

        public String getContent() {
            return content;
        }
    }

    public static class SaplingBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * id is the sale listing's id.
         */
        public static class DataBean {
            /**
             * Each entry holds imgs as a single string, like the list row beans, and price as
             * text.
             */
            private int id;
            private String name;
            private String imgs;
            private String price;
            private String desc;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImgs() {
                return imgs;
            }

            public String getPrice() {
                return price;
            }

            public String getDesc() {
                return desc;
            }
        }
    }
}
