/*
 * Parses a server reply with Gson into a generic envelope whose data field takes whatever type the
 * TypeToken names, and defines the payload classes that go into data. The base screens parse with
 * a raw TypeToken<RspData>, which leaves data as Gson's generic tree of maps and lists; reaching
 * the payload classes needs a token that names them, such as new TypeToken<RspData<PageTake>>(){}.
 * Gson fills the private fields straight from the JSON keys, so most classes need only getters,
 * and keys absent from the reply leave ints at 0 and strings and lists null.
 */
package com.altador.inventory.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * Reply envelope of the TTHttpAPI endpoints: {code, msg, message, data}. Code 0 is success, 302
 * asks for a new login. The nested classes are the data shapes of the endpoints; field names are
 * the JSON keys.
 */
public class RspData<T> {
    /**
     * An absent code key leaves 0, which the base screens treat as success, so no error text is
     * shown.
     */
    private int code;
    private String msg;
    /**
     * Both msg and message can carry the server text; the base screens toast message and fall back
     * to msg only when message is null.
     */
    private String message;
    private T data;

    /**
     * Creates a new Gson on each call and reads with typeToken.getType(), so the generic argument
     * survives erasure only when the token is an anonymous subclass naming it. Malformed JSON
     * makes Gson throw rather than return a partial result.
     */
    public static <T> T get(String json, TypeToken<T> typeToken) {
        return new Gson().fromJson(json, typeToken.getType());
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    /**
     * The logged-in user as kept in LocalShare (the JSON of the login reply plus the password).
     * status: 1 factory, 2 agency, 3 city service point, 4 agency and city service point.
     */
    public static class User {
        private String username;
        private String pwd;
        /**
         * status is a String, so the role codes from the class comment arrive as text, for example
         * "3" for a city service point.
         */
        private String status;
        private String roleName;

        public String getUsername() {
            return username;
        }

        public String getPwd() {
            return pwd;
        }

        public String getStatus() {
            return status;
        }

        public String getRoleName() {
            return roleName;
        }
    }

    /**
     * Reply of the code checks (isEnter, isOutbound, isRetail, isReturnGoods); number echoes the
     * checked code.
     */
    public static class CheckNumber {
        private String number;
        private String model;
        /**
         * The counts are ints, so a reply without these keys reads as 0 rather than null.
         */
        private int equipmentNum;
        private int cartonNum;

        public String getNumber() {
            return number;
        }

        public String getModel() {
            return model;
        }

        /**
         * Unlike the other payload classes, model and the two counts have setters, so a parsed
         * reply can be changed after Gson fills it; number keeps what the server echoed.
         */
        public void setModel(String model) {
            this.model = model;
        }

        public int getEquipmentNum() {
            return equipmentNum;
        }

        public void setEquipmentNum(int equipmentNum) {
            this.equipmentNum = equipmentNum;
        }

        public int getCartonNum() {
            return cartonNum;
        }

        public void setCartonNum(int cartonNum) {
            this.cartonNum = cartonNum;
        }
    }

    /**
     * Serializable lets an Agent be put into an Intent or Bundle as an extra; InventoryOut and
     * Take do the same.
     */
    public static class Agent implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * One stock-out order. status: 0 receipt error, 1 received, 2 awaiting receipt, 3 pending
     * review, 4 awaiting stock-out.
     */
    public static class InventoryOut implements Serializable {
        private int id;
        private String taskNum;
        private String outboundNumber;
        private String agentName;
        private int cartonNum;
        private int outboundTotal;
        /**
         * Holds one of the codes 0 to 4 from the class comment; an absent key gives 0, which reads
         * as a receipt error.
         */
        private int status;
        private String createTime;

        public int getId() {
            return id;
        }

        public String getTaskNum() {
            return taskNum;
        }

        public String getOutboundNumber() {
            return outboundNumber;
        }

        public String getAgentName() {
            return agentName;
        }

        public int getCartonNum() {
            return cartonNum;
        }

        public int getOutboundTotal() {
            return outboundTotal;
        }

        public int getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }
    }

    /**
     * Page wrapper: only the rows key is read, Gson ignores other keys, and a reply without rows
     * leaves getRows() null rather than empty. PageTake, PageRetail and PageInventoryIn follow the
     * same shape.
     */
    public static class PageInventoryOut {
        private List<InventoryOut> rows;

        public List<InventoryOut> getRows() {
            return rows;
        }
    }

    /**
     * The task of a stock-out order: the agent and the models with their quantities.
     */
    public static class OutInfo {
        private String agentName;
        /**
         * productInfo and productList are filled from their own keys independently, so one can be
         * null while the other is set.
         */
        private String productInfo;
        private List<ProductInfo> productList;

        public String getAgentName() {
            return agentName;
        }

        public String getProductInfo() {
            return productInfo;
        }

        public List<ProductInfo> getProductList() {
            return productList;
        }
    }

    public static class ProductInfo {
        private String model;
        private int num;

        public String getModel() {
            return model;
        }

        public int getNum() {
            return num;
        }
    }

    public static class InventoryStock {
        private String productModel;
        private int stock;

        public String getProductModel() {
            return productModel;
        }

        public int getStock() {
            return stock;
        }
    }

    /**
     * One goods receipt. status: 1 received, 2 awaiting receipt (the only one that opens the
     * record screen).
     */
    public static class Take implements Serializable {
        private int id;
        private String agentName;
        private String outboundNumber;
        private int outboundTotal;
        /**
         * A missing status reads 0, which is neither 1 nor 2, so such a receipt does not count as
         * awaiting receipt.
         */
        private int status;
        private String createTime;

        public int getId() {
            return id;
        }

        public String getAgentName() {
            return agentName;
        }

        public String getOutboundNumber() {
            return outboundNumber;
        }

        public int getOutboundTotal() {
            return outboundTotal;
        }

        public int getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }
    }

    public static class PageTake {
        private List<Take> rows;

        public List<Take> getRows() {
            return rows;
        }
    }

    /**
     * One retail record. type: 1 online sale, 2 offline sale.
     */
    public static class Retail {
        private String retailNumber;
        private int retailTotal;
        /**
         * A missing type reads 0, which matches neither sale kind from the class comment.
         */
        private int type;
        private String createTime;

        public String getRetailNumber() {
            return retailNumber;
        }

        public int getRetailTotal() {
            return retailTotal;
        }

        public int getType() {
            return type;
        }

        public String getCreateTime() {
            return createTime;
        }
    }

    public static class PageRetail {
        private List<Retail> rows;

        public List<Retail> getRows() {
            return rows;
        }
    }

    public static class InventoryIn {
        private int enterTotal;
        private int cartonNum;
        private int equipmentNum;
        private String enterNumber;
        private String username;
        /**
         * createTime stays the string the server sent; no date parsing happens here or in the
         * other payload classes.
         */
        private String createTime;

        public int getEnterTotal() {
            return enterTotal;
        }

        public int getCartonNum() {
            return cartonNum;
        }

        public int getEquipmentNum() {
            return equipmentNum;
        }

        public String getEnterNumber() {
            return enterNumber;
        }

        public String getUsername() {
            return username;
        }

        public String getCreateTime() {
            return createTime;
        }
    }

    public static class PageInventoryIn {
        private List<InventoryIn> rows;

        public List<InventoryIn> getRows() {
            return rows;
        }
    }
}
