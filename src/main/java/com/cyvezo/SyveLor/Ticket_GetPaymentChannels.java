/*
 * Holds, as nested plain data objects, the answer to a payment-channel lookup. One OutputBean
 * carries the request values sent back, the form settings for each channel, the list of allowed
 * channel codes and a display entry for each channel. No type here has logic, only fields with
 * get/set pairs, so the tree is filled from outside and read by walking down from getOutput().
 * Nothing checks that channelsAllowed, channelsAllowedDetail and the config objects agree, so a
 * reader must test each part for null before use.
 */
package com.cyvezo.SyveLor;

import java.util.List;

/**
 * Root wrapper with a single property. A new instance has output null, so getOutput() must be
 * null-checked before anything below it is read.
 */
public class Ticket_GetPaymentChannels {

    private OutputBean output;

    public OutputBean getOutput() {
        return output;
    }

    public void setOutput(OutputBean output) {
        this.output = output;
    }

    /**
     * Carries the four parts of the answer side by side. Each part starts null and stays null
     * unless its setter is called, and no part depends on another being present.
     */
    public static class OutputBean {

        /**
         * The request values as they came back with this answer, kept apart from the channel data
         * so a reader can see which request the channels belong to.
         */
        private RequestBean request;
        private ChannelsAllowedAgentsConfigBean channelsAllowedAgentsConfig;
        /**
         * Bare channel codes only. A reader has to handle both a null list and an empty one, since
         * the class allows either.
         */
        private List<String> channelsAllowed;
        /**
         * Fuller entries for each channel, kept in a separate list. Nothing ties their order or
         * count to channelsAllowed, so pair entries by code, not by index.
         */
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

        public void setChannelsAllowed(List<String> channelsAllowed) {
            this.channelsAllowed = channelsAllowed;
        }

        /**
         * Hands back the stored list itself rather than a copy. Adding or removing through the
         * returned list changes this bean.
         */
        public List<ChannelsAllowedDetailBean> getChannelsAllowedDetail() {
            return channelsAllowedDetail;
        }

        public void setChannelsAllowedDetail(List<ChannelsAllowedDetailBean> channelsAllowedDetail) {
            this.channelsAllowedDetail = channelsAllowedDetail;
        }

        /**
         * Field names here begin with a capital letter, unlike the rest of the file. Renaming one
         * changes what any reflection over field names binds to.
         */
        public static class RequestBean {

            private String Currency;
            private String Language;
            /**
             * Held as an int rather than a boolean, so any number is kept as given. An unset bean
             * also reports 0.
             */
            private int IsMobile;
            private String ProductName;
            private String RequestType;
            /**
             * A primitive int, so an unset id reads as 0 and can't be told apart from a real 0.
             * Values above 2147483647 don't fit.
             */
            private int RsvnId;

            public String getCurrency() {
                return Currency;
            }

            public void setCurrency(String Currency) {
                this.Currency = Currency;
            }

            public String getLanguage() {
                return Language;
            }

            public void setLanguage(String Language) {
                this.Language = Language;
            }

            public int getIsMobile() {
                return IsMobile;
            }

            public void setIsMobile(int IsMobile) {
                this.IsMobile = IsMobile;
            }

            public String getProductName() {
                return ProductName;
            }

            public void setProductName(String ProductName) {
                this.ProductName = ProductName;
            }

            public String getRequestType() {
                return RequestType;
            }

            public void setRequestType(String RequestType) {
                this.RequestType = RequestType;
            }

            public int getRsvnId() {
                return RsvnId;
            }

            public void setRsvnId(int RsvnId) {
                this.RsvnId = RsvnId;
            }
        }

        /**
         * Groups form settings by channel: one PAYATALLBean, one CREDITCARDBean and a list of
         * WEBPAYBean. Any of the three may be null, and each must be checked on its own.
         */
        public static class ChannelsAllowedAgentsConfigBean {

            private PAYATALLBean PAYATALL;
            private CREDITCARDBean CREDITCARD;
            /**
             * Unlike the other two, this is a list, so it can hold several entries. Check it for
             * null before looping.
             */
            private List<WEBPAYBean> WEBPAY;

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

            public List<WEBPAYBean> getWEBPAY() {
                return WEBPAY;
            }

            public void setWEBPAY(List<WEBPAYBean> WEBPAY) {
                this.WEBPAY = WEBPAY;
            }

            /**
             * Settings for a submitted form: where it posts (actionUrl), its name and id, its
             * button's label, id and name, a response URL, hidden parameters and text alerts. All
             * values are passed through unchanged.
             */
            public static class PAYATALLBean {

                private String actionUrl;
                private String formName;
                private String formId;
                private String formButtonLabel;
                private String formButtonId;
                private String formButtonName;
                private String appResponseUrl;
                private HiddenParamBeanX hiddenParam;
                /**
                 * Declared with a wildcard element type, so nothing checks what the elements are.
                 * Readers must cast each element, and the list may be null when no alerts were
                 * set.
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

                /**
                 * Returns the stored object or null. No default object is ever created here.
                 */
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
                 * Hidden values for the PAYATALLBean form, every one a String. The X in the name
                 * keeps it apart from CREDITCARDBean.HiddenParamBean, which has a different set of
                 * fields, so the two can't stand in for each other.
                 */
                public static class HiddenParamBeanX {

                    private String mid;
                    private String serviceid;
                    private String inv;
                    private String desp;
                    private String customer_name;
                    private String customer_email;
                    private String customer_phone;
                    /**
                     * An amount held as text, so its format, such as decimal places, is whatever
                     * was set. Parse it before treating it as a number.
                     */
                    private String amt;
                    private String curr_type;
                    private String resp_url_back;
                    private String resp_url_cancel;
                    private String resp_url_confirm;
                    private String language;
                    private String message_slip1;
                    private String message_slip2;
                    /**
                     * A plain string with no parsing or format check here. Comparing it as a date
                     * needs explicit parsing by the caller.
                     */
                    private String expired_date;
                    private String channel;
                    /**
                     * Stored and returned as given. Nothing in this class computes or checks it.
                     */
                    private String checkdata;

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
             * Form settings for the card channel. It repeats the PAYATALLBean form fields and adds
             * button labels and ids with ACQ and Forever suffixes, a directForm flag and a
             * paymentType string.
             */
            public static class CREDITCARDBean {

                private String actionUrl;
                private String formName;
                private String formId;
                private String formButtonLabel;
                /**
                 * The ACQ and Forever variants sit beside the plain label and id. Nothing here
                 * picks among them, so the reader decides which pair to use.
                 */
                private String formButtonLabelACQ;
                private String formButtonLabelForever;
                private String formButtonId;
                private String formButtonIdACQ;
                private String formButtonIdForever;
                private String formButtonName;
                private String appResponseUrl;
                private HiddenParamBean hiddenParam;
                /**
                 * A primitive boolean, so an unset value reads as false, the same as an explicit
                 * false.
                 */
                private boolean directForm;
                private String paymentType;

                public String getPaymentType() {
                    return paymentType;
                }

                public void setPaymentType(String paymentType) {
                    this.paymentType = paymentType;
                }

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

                /**
                 * Returns the card-specific HiddenParamBean, not the HiddenParamBeanX used by
                 * PAYATALLBean.
                 */
                public HiddenParamBean getHiddenParam() {
                    return hiddenParam;
                }

                public void setHiddenParam(HiddenParamBean hiddenParam) {
                    this.hiddenParam = hiddenParam;
                }

                public boolean isDirectForm() {
                    return directForm;
                }

                public void setDirectForm(boolean directForm) {
                    this.directForm = directForm;
                }

                /**
                 * Hidden values for the card form. Unlike HiddenParamBeanX, currency is an int
                 * while amount and the rest are strings.
                 */
                public static class HiddenParamBean {

                    private String version;
                    private String merchant_id;
                    /**
                     * A numeric code with 0 as its unset value, unlike RequestBean's String
                     * Currency. Any conversion between the two is up to the caller.
                     */
                    private int currency;
                    private String result_url_1;
                    private String enable_store_card;
                    private String request_3ds;
                    private String payment_option;
                    /**
                     * Kept exactly as set. Nothing in this class derives it from the other fields
                     * or checks it against them.
                     */
                    private String hash_value;
                    private String payment_description;
                    private String order_id;
                    /**
                     * Text beside a numeric currency. Parse it before any arithmetic or
                     * comparison.
                     */
                    private String amount;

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

                    public int getCurrency() {
                        return currency;
                    }

                    public void setCurrency(int currency) {
                        this.currency = currency;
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

                    public String getAmount() {
                        return amount;
                    }

                    public void setAmount(String amount) {
                        this.amount = amount;
                    }
                }
            }

            /**
             * A selectable entry with only a code, a display name and an image URL. It has no form
             * settings, unlike PAYATALLBean and CREDITCARDBean.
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
        }

        /**
         * Display text for one channel. code is the only field that can link it to channelsAllowed
         * or to the config objects.
         */
        public static class ChannelsAllowedDetailBean {

            private String code;
            private String name;
            private String title;
            private String remark;
            /**
             * Subtitle and description are lists of lines rather than single strings, so a reader
             * lays out each element. Either list may be null.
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

            /**
             * Returns the stored list itself, so edits made by the caller change this entry.
             */
            public List<String> getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(List<String> subtitle) {
                this.subtitle = subtitle;
            }

            /**
             * Same as getSubtitle: the caller gets the live list, not a copy.
             */
            public List<String> getDescription() {
                return description;
            }

            public void setDescription(List<String> description) {
                this.description = description;
            }
        }
    }
}
