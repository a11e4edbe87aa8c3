/*
 * Holds a nested, mutable data tree with no logic of its own. A top-level wrapper owns one
 * OutputBean, which owns a RequestBean, a ChannelsAllowedAgentsConfigBean, a list of channel codes
 * and a list of ChannelsAllowedDetailBean entries. Callers reach each level by chaining getters,
 * for example getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam(), and any
 * link in that chain is null until its setter has been called. Every setter stores its argument as
 * given, with no checks or copying, and every getter returns the stored reference, so lists passed
 * in or read out stay shared with the caller. All nested types are static, so each can be built on
 * its own and attached later in any order.
 */
package com.cyvezo.SyveLor;

import java.util.List;

/**
 * Root of the tree. A new instance has no OutputBean, so getOutput() returns null until setOutput
 * is called, and callers must check for that before chaining further getters.
 */
public class Get_PayatAllPayment {

    private OutputBean output;

    public OutputBean getOutput() {
        return output;
    }

    /**
     * Replaces the whole OutputBean. Nested objects reached through the old one are not carried
     * over, so a caller that filled parts of the earlier object must set them again on the new
     * one.
     */
    public void setOutput(OutputBean output) {
        this.output = output;
    }

    /**
     * Groups four independent parts, none derived from another. Nothing keeps channelsAllowed in
     * step with channelsAllowedDetail or with the entries in channelsAllowedAgentsConfig, so a
     * caller that needs them to match must check that itself.
     */
    public static class OutputBean {

        /**
         * Each of these four fields starts as null and is set on its own. There is no constructor
         * taking them, so a partly filled OutputBean is a normal state.
         */
        private RequestBean request;
        private ChannelsAllowedAgentsConfigBean channelsAllowedAgentsConfig;
        private List<String> channelsAllowed;
        private List<ChannelsAllowedDetailBean> channelsAllowedDetail;

        public RequestBean getRequest() {
            return request;
        }

        public void setRequest(RequestBean request) {
            this.request = request;
        }

        public ChannelsAllowedAgentsConfigBean getChannelsAllowedAgentsConfig() {
            return channelsAllowedAgentsConfig;
        }

        public void setChannelsAllowedAgentsConfig(ChannelsAllowedAgentsConfigBean channelsAllowedAgentsConfig) {
            this.channelsAllowedAgentsConfig = channelsAllowedAgentsConfig;
        }

        public List<String> getChannelsAllowed() {
            return channelsAllowed;
        }

        /**
         * Stores the caller's list itself, so later additions or removals made by the caller show
         * up through getChannelsAllowed, and changes made through the getter show up for the
         * caller. No check is made for duplicates, null elements or an empty list.
         */
        public void setChannelsAllowed(List<String> channelsAllowed) {
            this.channelsAllowed = channelsAllowed;
        }

        public List<ChannelsAllowedDetailBean> getChannelsAllowedDetail() {
            return channelsAllowedDetail;
        }

        public void setChannelsAllowedDetail(List<ChannelsAllowedDetailBean> channelsAllowedDetail) {
            this.channelsAllowedDetail = channelsAllowedDetail;
        }

        /**
         * Mixes int and String fields. The two int fields read as 0 when never set, so an unset
         * value cannot be told from an explicit 0, while the String fields read as null.
         */
        public static class RequestBean {

            /**
             * Field names start with a capital letter while the accessors use the getX/setX form.
             * The setters therefore assign with a bare name, such as IsMobile = isMobile, and the
             * difference in case is what keeps the parameter from hiding the field.
             */
            private int IsMobile;
            private String Language;
            private String ProductName;
            private String RequestType;
            private int RsvnId;
            /**
             * Currency is a String here, while HiddenParamBean further down keeps its currency as
             * an int. The two are not linked or converted anywhere in this class.
             */
            private String Currency;

            public String getCurrency() {
                return Currency;
            }

            public void setCurrency(String currency) {
                Currency = currency;
            }

            public String getLanguage() {
                return Language;
            }

            public void setLanguage(String language) {
                Language = language;
            }

            /**
             * Returns 0 when setIsMobile was never called, which is the same value a caller gets
             * after setIsMobile(0).
             */
            public int getIsMobile() {
                return IsMobile;
            }

            public void setIsMobile(int isMobile) {
                IsMobile = isMobile;
            }

            public String getProductName() {
                return ProductName;
            }

            public void setProductName(String productName) {
                ProductName = productName;
            }

            public String getRequestType() {
                return RequestType;
            }

            public void setRequestType(String requestType) {
                RequestType = requestType;
            }

            public int getRsvnId() {
                return RsvnId;
            }

            public void setRsvnId(int rsvnId) {
                RsvnId = rsvnId;
            }
        }

        /**
         * Holds one entry per channel kind, each shaped differently. WEBPAY is a list of small
         * code/name/imageUrl records, while PAYATALL and CREDITCARD are single objects with their
         * own nested hidden-parameter types. Any of the three may be null independently of the
         * others.
         */
        public static class ChannelsAllowedAgentsConfigBean {

            /**
             * A list rather than a single object, so it can hold zero, one or many WEBPAYBean
             * entries. Null and empty are different states, and both are possible.
             */
            private List<WEBPAYBean> WEBPAY;
            private PAYATALLBean PAYATALL;
            private CREDITCARDBean CREDITCARD;

            /**
             * Returns the stored list itself, so a caller that adds an entry to it changes this
             * object's state.
             */
            public List<WEBPAYBean> getWEBPAY() {
                return WEBPAY;
            }

            public void setWEBPAY(List<WEBPAYBean> WEBPAY) {
                this.WEBPAY = WEBPAY;
            }

            public PAYATALLBean getPAYATALL() {
                return PAYATALL;
            }

            public void setPAYATALL(PAYATALLBean PAYATALL) {
                this.PAYATALL = PAYATALL;
            }

            public CREDITCARDBean getCREDITCARD() {
                return CREDITCARD;
            }

            public void setCREDITCARD(CREDITCARDBean CREDITCARD) {
                this.CREDITCARD = CREDITCARD;
            }

            /**
             * Three plain strings with no derived values. imageUrl is kept as text and is never
             * parsed or checked.
             */
            public static class WEBPAYBean {

                private String code;
                private String name;
                private String imageUrl;

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }
            }

            /**
             * Holds a set of form-related strings (action URL, form name and id, button label, id
             * and name, app response URL), a nested HiddenParamBeanX and a loosely typed textAlert
             * list. Nothing here builds or sends anything; values are only stored and returned.
             */
            public static class PAYATALLBean {

                private String actionUrl;
                private String formName;
                private String formId;
                private String formButtonLabel;
                private String formButtonId;

                /**
                 * formButtonName and appResponseUrl are separate from the CREDITCARDBean fields
                 * with the same names. Setting one object's value leaves the other's unchanged.
                 */
                private String formButtonName;
                private String appResponseUrl;

                /**
                 * A different type from CREDITCARDBean.HiddenParamBean, and the two have no field
                 * names in common, so a value of one cannot be set into the other.
                 */
                private HiddenParamBeanX hiddenParam;
                /**
                 * The element type is a wildcard. The setter accepts a list of any element type,
                 * and the getter yields elements only as Object, so readers must cast or inspect
                 * each element.
                 */
                private List<?> textAlert;

                public String getActionUrl() {
                    return actionUrl;
                }

                public void setActionUrl(String actionUrl) {
                    this.actionUrl = actionUrl;
                }

                public String getFormName() {
                    return formName;
                }

                public void setFormName(String formName) {
                    this.formName = formName;
                }

                public String getFormId() {
                    return formId;
                }

                public void setFormId(String formId) {
                    this.formId = formId;
                }

                public String getFormButtonLabel() {
                    return formButtonLabel;
                }

                public void setFormButtonLabel(String formButtonLabel) {
                    this.formButtonLabel = formButtonLabel;
                }

                public String getFormButtonId() {
                    return formButtonId;
                }

                public void setFormButtonId(String formButtonId) {
                    this.formButtonId = formButtonId;
                }

                public String getFormButtonName() {
                    return formButtonName;
                }

                public void setFormButtonName(String formButtonName) {
                    this.formButtonName = formButtonName;
                }

                public String getAppResponseUrl() {
                    return appResponseUrl;
                }

                public void setAppResponseUrl(String appResponseUrl) {
                    this.appResponseUrl = appResponseUrl;
                }

                public HiddenParamBeanX getHiddenParam() {
                    return hiddenParam;
                }

                public void setHiddenParam(HiddenParamBeanX hiddenParam) {
                    this.hiddenParam = hiddenParam;
                }

                public List<?> getTextAlert() {
                    return textAlert;
                }

                public void setTextAlert(List<?> textAlert) {
                    this.textAlert = textAlert;
                }

                /**
                 * Every field is a String, including expired_date and amt. No format, number range
                 * or date check happens when values are set, so empty strings, nulls and malformed
                 * text are all kept as given.
                 */
                public static class HiddenParamBeanX {
                    private String checkdata;
                    private String serviceid;
                    private String mid;
                    private String desp;
                    private String language;
                    private String expired_date;
                    private String curr_type;
                    private String amt;
                    private String message_slip2;
                    private String customer_phone;
                    private String resp_url_confirm;
                    private String customer_email;
                    private String resp_url_back;
                    private String resp_url_cancel;
                    private String inv;
                    private String message_slip1;
                    private String channel;

                    /**
                     * Accessor order differs from the field order above. Neither order affects
                     * behaviour, because each getter and setter touches only its own field.
                     */
                    public String getMid() {
                        return mid;
                    }

                    public void setMid(String mid) {
                        this.mid = mid;
                    }

                    public String getServiceid() {
                        return serviceid;
                    }

                    public void setServiceid(String serviceid) {
                        this.serviceid = serviceid;
                    }

                    public String getInv() {
                        return inv;
                    }

                    public void setInv(String inv) {
                        this.inv = inv;
                    }

                    public String getDesp() {
                        return desp;
                    }

                    public void setDesp(String desp) {
                        this.desp = desp;
                    }

                    public String getCustomer_name() {
                        return customer_name;
                    }

                    public void setCustomer_name(String customer_name) {
                        this.customer_name = customer_name;
                    }

                    /**
                     * Declared after its accessors, which Java allows because methods can refer to
                     * any field of the class. Like the fields listed above, it defaults to null.
                     */
                    private String customer_name;

                    public String getCustomer_email() {
                        return customer_email;
                    }

                    public void setCustomer_email(String customer_email) {
                        this.customer_email = customer_email;
                    }

                    public String getCustomer_phone() {
                        return customer_phone;
                    }

                    public void setCustomer_phone(String customer_phone) {
                        this.customer_phone = customer_phone;
                    }

                    /**
                     * amt is a String, so values such as "100" and "100.00" are stored as
                     * different text, and no rounding or arithmetic is applied.
                     */
                    public String getAmt() {
                        return amt;
                    }

                    public void setAmt(String amt) {
                        this.amt = amt;
                    }

                    public String getCurr_type() {
                        return curr_type;
                    }

                    public void setCurr_type(String curr_type) {
                        this.curr_type = curr_type;
                    }

                    public String getResp_url_back() {
                        return resp_url_back;
                    }

                    public void setResp_url_back(String resp_url_back) {
                        this.resp_url_back = resp_url_back;
                    }

                    public String getResp_url_cancel() {
                        return resp_url_cancel;
                    }

                    public void setResp_url_cancel(String resp_url_cancel) {
                        this.resp_url_cancel = resp_url_cancel;
                    }

                    public String getResp_url_confirm() {
                        return resp_url_confirm;
                    }

                    public void setResp_url_confirm(String resp_url_confirm) {
                        this.resp_url_confirm = resp_url_confirm;
                    }

                    public String getLanguage() {
                        return language;
                    }

                    public void setLanguage(String language) {
                        this.language = language;
                    }

                    public String getMessage_slip1() {
                        return message_slip1;
                    }

                    public void setMessage_slip1(String message_slip1) {
                        this.message_slip1 = message_slip1;
                    }

                    public String getMessage_slip2() {
                        return message_slip2;
                    }

                    public void setMessage_slip2(String message_slip2) {
                        this.message_slip2 = message_slip2;
                    }

                    /**
                     * expired_date is kept as text. No date parsing or comparison takes place, so
                     * the getter returns exactly the string that was set.
                     */
                    public String getExpired_date() {
                        return expired_date;
                    }

                    public void setExpired_date(String expired_date) {
                        this.expired_date = expired_date;
                    }

                    public String getChannel() {
                        return channel;
                    }

                    public void setChannel(String channel) {
                        this.channel = channel;
                    }

                    public String getCheckdata() {
                        return checkdata;
                    }

                    public void setCheckdata(String checkdata) {
                        this.checkdata = checkdata;
                    }
                }
            }

            /**
             * Holds one hiddenParam object plus a run of form strings. The button id and label
             * each come in base, Forever and ACQ variants, and each variant is a separate field.
             * Setting one leaves the others unchanged, and nothing here chooses among them.
             */
            public static class CREDITCARDBean {

                private HiddenParamBean hiddenParam;

                public String getPaymentType() {
                    return paymentType;
                }

                public void setPaymentType(String paymentType) {
                    this.paymentType = paymentType;
                }

                /**
                 * paymentType is declared below its accessors. As with customer_name in
                 * HiddenParamBeanX, field order has no effect on behaviour.
                 */
                private String paymentType;
                private String formButtonName;
                private String formButtonId;
                private String formButtonIdForever;
                private String formButtonIdACQ;
                private String formButtonLabel;
                private String formButtonLabelForever;
                private String formButtonLabelACQ;
                private String formName;
                private String formId;
                private String appResponseUrl;
                private String actionUrl;
                /**
                 * A primitive boolean, so it reads as false until setDirectForm(true) is called;
                 * there is no unset state.
                 */
                private boolean directForm;

                public String getActionUrl() {
                    return actionUrl;
                }

                public void setActionUrl(String actionUrl) {
                    this.actionUrl = actionUrl;
                }

                public String getFormName() {
                    return formName;
                }

                public void setFormName(String formName) {
                    this.formName = formName;
                }

                public String getFormId() {
                    return formId;
                }

                public void setFormId(String formId) {
                    this.formId = formId;
                }

                public String getFormButtonLabel() {
                    return formButtonLabel;
                }

                public void setFormButtonLabel(String formButtonLabel) {
                    this.formButtonLabel = formButtonLabel;
                }

                /**
                 * The ACQ and Forever label and id pairs mirror formButtonLabel and formButtonId.
                 * Each getter returns only its own field, with no fallback to the base value when
                 * a variant is null.
                 */
                public String getFormButtonLabelACQ() {
                    return formButtonLabelACQ;
                }

                public void setFormButtonLabelACQ(String formButtonLabelACQ) {
                    this.formButtonLabelACQ = formButtonLabelACQ;
                }

                public String getFormButtonLabelForever() {
                    return formButtonLabelForever;
                }

                public void setFormButtonLabelForever(String formButtonLabelForever) {
                    this.formButtonLabelForever = formButtonLabelForever;
                }

                public String getFormButtonId() {
                    return formButtonId;
                }

                public void setFormButtonId(String formButtonId) {
                    this.formButtonId = formButtonId;
                }

                public String getFormButtonIdACQ() {
                    return formButtonIdACQ;
                }

                public void setFormButtonIdACQ(String formButtonIdACQ) {
                    this.formButtonIdACQ = formButtonIdACQ;
                }

                public String getFormButtonIdForever() {
                    return formButtonIdForever;
                }

                public void setFormButtonIdForever(String formButtonIdForever) {
                    this.formButtonIdForever = formButtonIdForever;
                }

                public String getFormButtonName() {
                    return formButtonName;
                }

                public void setFormButtonName(String formButtonName) {
                    this.formButtonName = formButtonName;
                }

                public String getAppResponseUrl() {
                    return appResponseUrl;
                }

                public void setAppResponseUrl(String appResponseUrl) {
                    this.appResponseUrl = appResponseUrl;
                }

                public HiddenParamBean getHiddenParam() {
                    return hiddenParam;
                }

                public void setHiddenParam(HiddenParamBean hiddenParam) {
                    this.hiddenParam = hiddenParam;
                }


                /**
                 * This boolean getter uses the isX form rather than getX, so code that looks for a
                 * getDirectForm method will not find one.
                 */
                public boolean isDirectForm() {
                    return directForm;
                }

                public void setDirectForm(boolean directForm) {
                    this.directForm = directForm;
                }

                /**
                 * Unlike HiddenParamBeanX, currency is an int while amount stays a String. A
                 * caller filling this object must convert the currency value to a number itself,
                 * and an unset currency reads as 0.
                 */
                public static class HiddenParamBean {

                    private String version;
                    private String merchant_id;
                    private int currency;
                    private String amount;
                    private String result_url_1;
                    private String enable_store_card;
                    private String request_3ds;
                    private String payment_option;
                    private String hash_value;
                    private String payment_description;
                    private String order_id;

                    public String getVersion() {
                        return version;
                    }

                    public void setVersion(String version) {
                        this.version = version;
                    }

                    public String getMerchant_id() {
                        return merchant_id;
                    }

                    public void setMerchant_id(String merchant_id) {
                        this.merchant_id = merchant_id;
                    }

                    /**
                     * Returns 0 when setCurrency was never called; an int has no null to signal a
                     * missing value.
                     */
                    public int getCurrency() {
                        return currency;
                    }

                    public void setCurrency(int currency) {
                        this.currency = currency;
                    }

                    /**
                     * amount is text, so a value like "12.50" is returned exactly as set, with no
                     * parsing or numeric check.
                     */
                    public String getAmount() {
                        return amount;
                    }

                    public void setAmount(String amount) {
                        this.amount = amount;
                    }

                    public String getResult_url_1() {
                        return result_url_1;
                    }

                    public void setResult_url_1(String result_url_1) {
                        this.result_url_1 = result_url_1;
                    }

                    public String getEnable_store_card() {
                        return enable_store_card;
                    }

                    public void setEnable_store_card(String enable_store_card) {
                        this.enable_store_card = enable_store_card;
                    }

                    public String getRequest_3ds() {
                        return request_3ds;
                    }

                    public void setRequest_3ds(String request_3ds) {
                        this.request_3ds = request_3ds;
                    }

                    public String getPayment_option() {
                        return payment_option;
                    }

                    public void setPayment_option(String payment_option) {
                        this.payment_option = payment_option;
                    }

                    public String getHash_value() {
                        return hash_value;
                    }

                    public void setHash_value(String hash_value) {
                        this.hash_value = hash_value;
                    }

                    public String getPayment_description() {
                        return payment_description;
                    }

                    public void setPayment_description(String payment_description) {
                        this.payment_description = payment_description;
                    }

                    public String getOrder_id() {
                        return order_id;
                    }

                    public void setOrder_id(String order_id) {
                        this.order_id = order_id;
                    }
                }
            }
        }

        /**
         * One record per entry of OutputBean's channelsAllowedDetail list. Its code is a plain
         * String and is not checked against the channelsAllowed list or the agent configs.
         */
        public static class ChannelsAllowedDetailBean {

            private String code;
            private String name;
            private String title;
            private String remark;
            /**
             * subtitle and description are lists of strings rather than single strings, so each
             * can hold several pieces of text. Either may be null or empty.
             */
            private List<String> subtitle;
            private List<String> description;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public List<String> getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(List<String> subtitle) {
                this.subtitle = subtitle;
            }

            public List<String> getDescription() {
                return description;
            }

            public void setDescription(List<String> description) {
                this.description = description;
            }
        }
    }
}
