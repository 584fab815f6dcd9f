/*
 * Part of the backend stand-in (see Backend.java): the in-memory state it keeps in place of the real
 * backend's database. Every field is public so tests can read it (e.g. the SMS codes) and, in tests
 * only, change it (e.g. mark an order paid: order.state = State.OPEN). The server never marks a
 * WeChat payment paid by itself.
 */
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class State {

    /** Inspection order states (backend.md §2.1). */
    public static final int UNPAID = 0, OPEN = 1, ACCEPTED = 2, INSPECTED = 3, FINISHED = 4, RATED = 5;

    public static class User {
        public int id;
        public String phone = "";
        public String password;
        public String token;
        public String name;
        /** Avatar file name (upload token); "" when none. */
        public String photo = "";
        /** The free first inspection is still this user's. */
        public boolean freeInspection = true;
        public BigDecimal balance = BigDecimal.ZERO.setScale(2);
        public long createTime;
    }

    public static class Listing {
        public int id;
        public int uid;
        /** 1 sale listing, 0 purchase request. */
        public int type;
        public String name, price, desc, site;
        public int num, classid;
        public String classname = "";
        public int province, city, county;
        public List<String> imgs = new ArrayList<>();
        /** 1 active, 0 ended / taken down. */
        public int status = 1;
        public long createTime;
        public int watchnum, collectnum;
    }

    public static class Quote {
        public int id, sid, uid;
        /** "0" price on the truck (上车价), "1" delivered (下车价). */
        public String type;
        public String price, address;
        public int province, city, county;
        public List<String> imgs = new ArrayList<>();
        public long createTime;
    }

    public static class Clerk {
        public int id, uid;
        /** 0 pending, 1 approved, 2 rejected. */
        public int status;
        public String truename, uphone, idcard, school, major, introduce, certification;
        public int workingAge, province, city, county;
        public int watchnum;
        /** Orders this clerk declined in the hall. */
        public Set<Integer> refused = new HashSet<>();
        public long createTime;
    }

    public static class Comment {
        public int id, clerkId, orderId, uid;
        public double grade;
        public String content;
        public long createTime;
    }

    public static class Order {
        public int id;
        public String orderNo;
        /** The customer who placed it. */
        public int uid;
        /** The goods owner, 0 when not known. */
        public int uidb;
        /** The clerk it is targeted at or accepted by, 0 when none. */
        public int cid;
        public String sname, mername;
        public String initiatora, initiatorb, initiatorc, initiatord, takera, takerb, takerc, takerd;
        public BigDecimal price1, price2, serviceFee, serviceFeeRate, amount;
        public double distance;
        public int payType;
        public boolean free;
        public int state = UNPAID;
        /** Hidden from the customer's lists (See_Order/delOrder). */
        public boolean deleted;
        /** The last prepay id handed out for it. */
        public String prepayId;
        public List<String> imgs = new ArrayList<>();
        public String remark = "";
        /** 1 satisfied, 0 not, -1 not given yet. */
        public int isSatisfaction = -1;
        public long createTime, acceptTime, finishTime;
    }

    public static class AddOn {
        public int id, orderId;
        public BigDecimal amount, serverFee;
        public String remark, type;
        /** 0 unpaid, 1 paid. */
        public int status;
        public String prepayId;
        public long createTime;
    }

    public static class WalletLog {
        public int id, uid;
        /** Signed amount, e.g. "55.00" or "-20.00". */
        public String fee;
        public String targetType;
        public long createTime;
    }

    public static class Withdrawal {
        public int id, uid;
        public String name, account;
        public BigDecimal fee;
        /** 1 bank card, 2 Alipay. */
        public int way;
        public long createTime;
    }

    public final Map<Integer, User> users = new LinkedHashMap<>();
    /** SMS codes by phone + "#" + type ("0".."4"); a code is removed once used. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** WeChat auth code -> user id (stands in for WeChat's code-to-user look-up). */
    public final Map<String, Integer> wxCodes = new HashMap<>();
    public final Map<Integer, Listing> listings = new LinkedHashMap<>();
    /** uid -> favourite listing ids, oldest first. */
    public final Map<Integer, LinkedHashSet<Integer>> favourites = new HashMap<>();
    /** uid -> viewed listing ids, least recent first. */
    public final Map<Integer, LinkedHashSet<Integer>> history = new HashMap<>();
    public final Map<Integer, Quote> quotes = new LinkedHashMap<>();
    public final Map<Integer, Clerk> clerks = new LinkedHashMap<>();
    public final List<Comment> comments = new ArrayList<>();
    public final Map<Integer, Order> orders = new LinkedHashMap<>();
    public final Map<Integer, AddOn> addOns = new LinkedHashMap<>();
    public final List<WalletLog> walletLogs = new ArrayList<>();
    public final List<Withdrawal> withdrawals = new ArrayList<>();
    /** Uploaded files by stored file name. */
    public final Map<String, byte[]> uploads = new HashMap<>();

    private int nextId = 1;

    /** Ids are unique across all kinds of records. */
    public int newId() {
        return nextId++;
    }

    /** The last SMS code sent to the phone for this type ("0".."4"), or null. */
    public String smsCode(String phone, String type) {
        return smsCodes.get(phone + "#" + type);
    }

    public User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    public Clerk clerkOf(int uid) {
        for (Clerk c : clerks.values()) {
            if (c.uid == uid) {
                return c;
            }
        }
        return null;
    }
}
