/*
 * Detail of one listing, with two nested types: ImgsBean for its pictures and SlistBean for
 * similar listings. The area comes twice, as int ids (province, city, county) and as names
 * (proname, cityname, countyname). Only isCollect and the two ImgsBean fields have setters, so
 * these are the only values that can change after parsing. T only takes effect if the parse is
 * given the full generic type; against the raw class, Gson fills quotes with maps.
 */
package com.ralbevio.www.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A listing in detail; T is the quote row of a purchase request.
 */
public class ShangpinDetailsBean<T> implements Serializable {
    /**
     * ImgsBean and SlistBean are Serializable as well, and any T placed in quotes must be too.
     * Otherwise writing this object with Java serialization throws NotSerializableException.
     */
    private static final long serialVersionUID = 1L;
    private int id;
    private int uid;
    private String name;
    private String price;
    private int num;
    private String desc;
    private String classname;
    private int province;
    private int city;
    private int county;
    private String proname;
    private String cityname;
    private String countyname;
    private String site;
    private String create_time;
    private int watchnum;
    private int collectnum;
    /**
     * isCollect is an int flag, not a boolean. setIsCollect updates it locally, while collectnum
     * keeps its parsed value.
     */
    private int isCollect;
    private String uname;
    private String uphone;
    private String uphoto;
    /**
     * imgs is a list of ImgsBean objects here, whereas the list row beans hold imgs as one string.
     */
    private List<ImgsBean> imgs;
    private List<SlistBean> slist;
    /**
     * quoteNum is a separate count from the reply, so it need not equal the size of quotes.
     */
    private int quoteNum;
    private List<T> quotes;

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getNum() {
        return num;
    }

    public String getDesc() {
        return desc;
    }

    public String getClassname() {
        return classname;
    }

    public int getProvince() {
        return province;
    }

    public int getCity() {
        return city;
    }

    public int getCounty() {
        return county;
    }

    public String getProname() {
        return proname;
    }

    public String getCityname() {
        return cityname;
    }

    public String getCountyname() {
        return countyname;
    }

    public String getSite() {
        return site;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getWatchnum() {
        return watchnum;
    }

    public int getCollectnum() {
        return collectnum;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public String getUname() {
        return uname;
    }

    public String getUphone() {
        return uphone;
    }

    public String getUphoto() {
        return uphoto;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    public List<SlistBean> getSlist() {
        return slist;
    }

    public int getQuoteNum() {
        return quoteNum;
    }

    public List<T> getQuotes() {
        return quotes;
    }

    /**
     * An image: url is the stored name sent back on save, allurl the address to show.
     */
    public static class ImgsBean implements Serializable {
        /**
         * Both fields have setters, so a picture can be built locally with url and allurl set
         * separately.
         */
        private static final long serialVersionUID = 1L;
        private String url;
        private String allurl;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getAllurl() {
            return allurl;
        }

        public void setAllurl(String allurl) {
            this.allurl = allurl;
        }
    }

    /**
     * A similar listing.
     */
    public static class SlistBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private int id;
        private String name;
        private String price;
        private String imgs;
        private String desc;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getImgs() {
            return imgs;
        }

        public String getDesc() {
            return desc;
        }
    }
}
