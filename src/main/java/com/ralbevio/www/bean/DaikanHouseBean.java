/*
 * Parses the hall reply in three levels: the top object holds info, today's figures and
 * clerk_order, and clerk_order wraps data, a list of DataBean rows. The field names must mirror
 * the reply keys, while the nested class names only matter as Java types. today_onum is an int,
 * but today_amount and each row's amount stay text, so arithmetic on them needs parsing first.
 */
package com.ralbevio.www.bean;

import java.util.List;

/**
 * Inspection hall of a salesman: today's count and income, and the open orders.
 */
public class DaikanHouseBean {
    private InfoBean info;
    private int today_onum;
    private String today_amount;
    private ClerkOrderBean clerk_order;

    public InfoBean getInfo() {
        return info;
    }

    public int getToday_onum() {
        return today_onum;
    }

    public String getToday_amount() {
        return today_amount;
    }

    public ClerkOrderBean getClerk_order() {
        return clerk_order;
    }

    /**
     * Only id is kept from the info object; any other keys in it are dropped during parsing.
     */
    public static class InfoBean {
        private int id;

        public int getId() {
            return id;
        }
    }

    /**
     * One page of open orders.
     */
    public static class ClerkOrderBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * cid is the salesman the order is meant for, if any.
         */
        public static class DataBean {
            private int orderid;
            private int cid;
            private String sname;
            private String create_time;
            private String amount;

            public int getOrderid() {
                return orderid;
            }

            public int getCid() {
                return cid;
            }

            public String getSname() {
                return sname;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getAmount() {
                return amount;
            }
        }
    }
}
