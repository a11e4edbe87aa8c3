/*
 * Maps the INSTALLMENT branch of the shared payment config: output, channelsAllowedAgentsConfig,
 * INSTALLMENT, then one bean per bank, each with a name, an actionUrl and a hiddenParam of that
 * bank's form fields. The HiddenParamBean classes of KBANK and 2C2P are also the bases that
 * GetPaymentChannels and Get_2C2PPayment extend for their card forms. Gson fills inherited fields
 * too, so a field added or renamed here changes what those models parse. Keys without a field,
 * such as the other channels, are skipped, and a missing level is null. Every value stays a string
 * except the 2C2P currency.
 */
package com.cyvezo.SyveLor;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson model of the payment-channel answer
 * (Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment) as the installment screens read it: the
 * banks under INSTALLMENT (KBANK, KTC and 2C2P for the others), each with its name, action URL and
 * hidden form values.
 */
public class Global_GetPayment {

    /**
     * Null if the text has no output key; every path below starts here.
     */
    private OutputBean output;

    public OutputBean getOutput() {
        return output;
    }

    public static class OutputBean {

        /**
         * Holds the per-bank objects; null if the key is missing.
         */
        private ChannelsAllowedAgentsConfigBean channelsAllowedAgentsConfig;
        /**
         * Only each channel's name is mapped here; the rest of each entry is dropped.
         */
        private List<ChannelsAllowedDetailBean> channelsAllowedDetail;

        public ChannelsAllowedAgentsConfigBean getChannelsAllowedAgentsConfig() {
            return channelsAllowedAgentsConfig;
        }

        public List<ChannelsAllowedDetailBean> getChannelsAllowedDetail() {
            return channelsAllowedDetail;
        }

        public static class ChannelsAllowedAgentsConfigBean {

            /**
             * Named exactly as the JSON key, upper case included; null when the config has no
             * INSTALLMENT key.
             */
            private INSTALLMENTBean INSTALLMENT;

            public INSTALLMENTBean getINSTALLMENT() {
                return INSTALLMENT;
            }

            /**
             * One entry a bank that offers installments. The JSON key 2C2PPayment starts with a
             * digit, so its field is named _$2C2PPayment.
             */
            public static class INSTALLMENTBean {

                /**
                 * Each bank is a separate object under its own key, so a bank the server leaves
                 * out is simply null and the others still parse.
                 */
                private KBANKPaymentBean KBANKPayment;
                private KTCPaymentBean KTCPayment;
                /**
                 * Without this annotation Gson would look for a key spelled _$2C2PPayment, which
                 * would not match 2C2PPayment.
                 */
                @SerializedName("2C2PPayment")
                private _$2C2PPaymentBean _$2C2PPayment;

                public KBANKPaymentBean getKBANKPayment() {
                    return KBANKPayment;
                }

                public KTCPaymentBean getKTCPayment() {
                    return KTCPayment;
                }

                /**
                 * The getter keeps the field's odd name, so callers write get_$2C2PPayment().
                 */
                public _$2C2PPaymentBean get_$2C2PPayment() {
                    return _$2C2PPayment;
                }

                public static class KBANKPaymentBean {

                    private String name;
                    private String actionUrl;
                    /**
                     * Unlike KTC and 2C2P, the KBANK bean has no appResponseUrl; only name,
                     * actionUrl and the hidden values are mapped.
                     */
                    private HiddenParamBean hiddenParam;

                    public String getName() {
                        return name;
                    }

                    public String getActionUrl() {
                        return actionUrl;
                    }

                    public HiddenParamBean getHiddenParam() {
                        return hiddenParam;
                    }

                    /** The form values posted to the KBANK installment page. */
                    public static class HiddenParamBean {

                        /**
                         * The field names copy the form's own names, upper case and digit suffixes
                         * included, because Gson maps them straight from the JSON keys; changing a
                         * spelling leaves that value null.
                         */
                        private String MERCHANT2;
                        private String TERM2;
                        private String AMOUNT2;
                        private String URL2;
                        private String RESPURL;
                        private String IPCUST2;
                        private String DETAIL2;
                        private String INVMERCHANT;
                        private String SHOPID;
                        private String PAYTERM2;
                        /**
                         * Taken as the server sends it; this model computes and checks nothing.
                         */
                        private String CHECKSUM;

                        public String getMERCHANT2() {
                            return MERCHANT2;
                        }

                        public String getTERM2() {
                            return TERM2;
                        }

                        public String getAMOUNT2() {
                            return AMOUNT2;
                        }

                        public String getURL2() {
                            return URL2;
                        }

                        public String getRESPURL() {
                            return RESPURL;
                        }

                        public String getIPCUST2() {
                            return IPCUST2;
                        }

                        public String getDETAIL2() {
                            return DETAIL2;
                        }

                        public String getINVMERCHANT() {
                            return INVMERCHANT;
                        }

                        public String getSHOPID() {
                            return SHOPID;
                        }

                        public String getPAYTERM2() {
                            return PAYTERM2;
                        }

                        public String getCHECKSUM() {
                            return CHECKSUM;
                        }
                    }
                }

                public static class KTCPaymentBean {

                    /**
                     * The KTC bean adds appResponseUrl to the three fields KBANK has.
                     */
                    private String name;
                    private String actionUrl;
                    /**
                     * Sits beside actionUrl, outside hiddenParam, so it is not among the form
                     * values.
                     */
                    private String appResponseUrl;
                    private HiddenParamBean hiddenParam;

                    public String getName() {
                        return name;
                    }

                    public String getActionUrl() {
                        return actionUrl;
                    }

                    public String getAppResponseUrl() {
                        return appResponseUrl;
                    }

                    public HiddenParamBean getHiddenParam() {
                        return hiddenParam;
                    }

                    /**
                     * KTC's form mixes camelCase names with TxType and Term, which start in upper
                     * case; each field matches its key letter for letter.
                     */
                    public static class HiddenParamBean {

                        private String merchantId;
                        private String amount;
                        private String orderRef;
                        private String currCode;
                        private String successUrl;
                        private String failUrl;
                        private String cancelUrl;
                        private String payType;
                        private String lang;
                        private String TxType;
                        /**
                         * Term and TxType are strings as sent, not parsed into numbers or codes.
                         */
                        private String Term;
                        private String promotionType;
                        private String supplierId;
                        private String productId;
                        private String serialNo;
                        private String model;
                        /**
                         * Counts and amounts such as itemTotal and amount are strings, so the
                         * model keeps the server's formatting.
                         */
                        private String itemTotal;
                        private String remark;

                        public String getMerchantId() {
                            return merchantId;
                        }

                        public String getAmount() {
                            return amount;
                        }

                        public String getOrderRef() {
                            return orderRef;
                        }

                        public String getCurrCode() {
                            return currCode;
                        }

                        public String getSuccessUrl() {
                            return successUrl;
                        }

                        public String getFailUrl() {
                            return failUrl;
                        }

                        public String getCancelUrl() {
                            return cancelUrl;
                        }

                        public String getPayType() {
                            return payType;
                        }

                        public String getLang() {
                            return lang;
                        }

                        public String getTxType() {
                            return TxType;
                        }

                        public String getTerm() {
                            return Term;
                        }

                        public String getPromotionType() {
                            return promotionType;
                        }

                        public String getSupplierId() {
                            return supplierId;
                        }

                        public String getProductId() {
                            return productId;
                        }

                        public String getSerialNo() {
                            return serialNo;
                        }

                        public String getModel() {
                            return model;
                        }

                        public String getItemTotal() {
                            return itemTotal;
                        }

                        public String getRemark() {
                            return remark;
                        }
                    }
                }

                public static class _$2C2PPaymentBean {

                    private String name;
                    private String actionUrl;
                    /**
                     * The URL the 2C2P page returns to; the card screen reads the same key through
                     * Get_2C2PPayment to spot that return.
                     */
                    private String appResponseUrl;
                    private HiddenParamBean hiddenParam;

                    public String getName() {
                        return name;
                    }

                    public String getActionUrl() {
                        return actionUrl;
                    }

                    public String getAppResponseUrl() {
                        return appResponseUrl;
                    }

                    public HiddenParamBean getHiddenParam() {
                        return hiddenParam;
                    }

                    public static class HiddenParamBean {

                        /**
                         * The field names are 2C2P's snake_case keys; the card screen writes the
                         * same names by hand into its post body, so the two are not linked by
                         * code.
                         */
                        private String version;
                        private String merchant_id;
                        /**
                         * The only number in the model: a missing key gives 0 and a quoted number
                         * also parses, but a non-numeric value makes Gson throw while parsing.
                         */
                        private int currency;
                        private String result_url_1;
                        private String enable_store_card;
                        private String request_3ds;
                        private String payment_option;
                        /**
                         * Passed on as sent; this model neither computes nor checks it.
                         */
                        private String hash_value;
                        private String payment_description;
                        private String order_id;
                        /**
                         * amount is a string while currency is an int, so each keeps its own JSON
                         * type.
                         */
                        private String amount;
                        /**
                         * The card screen's post body leaves this one out, while it posts all the
                         * other values here.
                         */
                        private String ipp_interest_type;

                        public String getVersion() {
                            return version;
                        }

                        public String getMerchant_id() {
                            return merchant_id;
                        }

                        public int getCurrency() {
                            return currency;
                        }

                        public String getResult_url_1() {
                            return result_url_1;
                        }

                        public String getEnable_store_card() {
                            return enable_store_card;
                        }

                        public String getRequest_3ds() {
                            return request_3ds;
                        }

                        public String getPayment_option() {
                            return payment_option;
                        }

                        public String getHash_value() {
                            return hash_value;
                        }

                        public String getPayment_description() {
                            return payment_description;
                        }

                        public String getOrder_id() {
                            return order_id;
                        }

                        public String getAmount() {
                            return amount;
                        }

                        public String getIpp_interest_type() {
                            return ipp_interest_type;
                        }
                    }
                }
            }
        }

        /**
         * Only name is mapped, so code, title and the rest of each row are dropped;
         * GetPaymentChannels maps the full row.
         */
        public static class ChannelsAllowedDetailBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
