/*
 * Sends an insurance allocation request. insuranceAllocate reads the chosen plan from a company
 * array and turns each guest contact and the receipt details into indexed form fields. It posts
 * them asynchronously and hands a status map to the delegate installed by the constructor. The
 * plan index comes from the shared Insuran_Global singleton, the receipt data from the static
 * contact list in Insuran_FileConfix, the language from Hotel_FileConfix_GetHotelsAvailable and
 * the bearer token from Flights_FileConfix, so these must be set before the call. The delegate is
 * static, so constructing another instance redirects every pending result to the newest delegate.
 */
package PrineVik;

import com.cyvezo.SyveLor.Flights_FileConfix;
import com.cyvezo.SyveLor.Hotel_Debug;
import com.cyvezo.SyveLor.Hotel_FileConfix_GetHotelsAvailable;
import com.cyvezo.SyveLor.Insuran_FileConfix;
import com.cyvezo.SyveLor.Insuran_Global;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class APIAllocate_Insurance {

        /**
         * Keys looked up in the receipt guest map; the strings are the map's own keys, not the
         * form field names sent to the server.
         */
        private String TAG_TITLE_NAME = "Title_Name";
        private String TAG_NAME = "Name";
        private String TAG_LASTNAME = "LastName";
        private String TAG_EMAIL = "Email";
        private String TAG_CONFRIMEMAIL = "Emailconfrim";
        private String TAG_PHONE = "Phone";
        /**
         * CardId holds the ID card number for a personal receipt and the tax id for a company
         * receipt.
         */
        private String TAG_ID_card_number_name = "CardId";
        private String TAG_Type = "Type";
        private String TAG_Type_Cads = "TypeCad";
        private String TAG_NAME_Relationship = "BenefitLastname";
        private String TAG_LASTNAME_Relationship = "BenefitRelation";
        private String TAG_Relationship = "Relationship";
        private String TAG_TITLE_NAME1 = "BenefitTitle";
        private String TAG_POSITION = "TitlePostion";
        private String TAG_ARADRESS = "Address";
        private String TAG_GetProvince = "GetProvince";
        private String TAG_GetAmphur = "GetAmphur";
        private String TAG_GetDistrict = "District";
        private String TAG_GetZipcode = "GetZipcode";
        private String TAG_GetProvince1 = "GetProvince1";
        private String TAG_GetAmphur1 = "GetAmphur1";
        private String TAG_GetDistrict1 = "District1";
        private String TAG_GetZipcode1 = "GetZipcode1";

        private String TAG_NAME_Company = "CompanyName";
        private String TAG_LASTNAME_Company = "Companyidentification";

        private String TAG_NAME_Flight = "Airline";
        private String TAG_birthday = "";
        private String TAG_birthday1 = "Birthday1";

        /**
         * These fields keep their values between calls, so if the company lookup below fails, the
         * plan key from the previous call (or "" on the first call) is sent.
         */
        private String companyNameS = "";
        private String planKey = "";
        private String receiptType = "";

        /**
         * One delegate for the whole class, so both callbacks report to whichever instance was
         * constructed last.
         */
        private static DelegateAPIAllocate_Insurance delegate;

        private Insuran_Global globalvariable;
        /**
         * Captures the global singleton for its plan position and installs mydata as the
         * class-wide delegate.
         */
        public APIAllocate_Insurance(DelegateAPIAllocate_Insurance mydata) {
            globalvariable = Insuran_Global.getInstance();
            delegate = mydata;
        }

        /**
         * Builds and posts the allocation form, then returns at once; the result arrives later
         * through delegate.insuraceAllocate. The ListDataAllContact parameter is only logged,
         * while Airline and PrintHardCopy go straight into the receipt fields.
         */
        public void insuranceAllocate(ArrayList<Object> ListDataAllContact ,ArrayList<HashMap<String, Object>> packGuestContactS ,
                                      final JSONArray companyArray ,Boolean PrintHardCopy ,String Airline){

            Hotel_Debug.out("ListDataAllContact :: " + ListDataAllContact);
            Hotel_Debug.out("packGuestContactS :: " + packGuestContactS);

            try {
                // globalvariable.position selects the plan the user picked; on a JSON error the
                // stack trace is printed and the previous companyNameS and planKey are kept.
                companyNameS = companyArray.getJSONObject(globalvariable.position).getString("companyName");
                planKey = companyArray.getJSONObject(globalvariable.position).getString("planKey");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            // Receipt details come from the guest map of the first entry of the static
            // Insuran_FileConfix.ListDataAllContact, not from the parameter of the same name.
            HashMap recieptType =  (HashMap)((HashMap) Insuran_FileConfix.ListDataAllContact.get(0)).get("guest");

            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            formBodyBuilder.add("planKey",planKey);

            // Each guest becomes a group of fields indexed by its position; for example, the
            // second guest's first name goes to contacts[1][firstname].
            for (int i =0; i < packGuestContactS.size(); i++){

                String cardType = "";
                String cardNo= "";
                if (String.valueOf(packGuestContactS.get(i).get("Nationality")).equals("thai")){
                    cardType = "I";
                    cardNo = String.valueOf(packGuestContactS.get(i).get("CardId"));
                }else if(String.valueOf(packGuestContactS.get(i).get("Nationality")).equals("other")){
                    cardType = "P";
                    cardNo = String.valueOf(packGuestContactS.get(i).get("PassportNo"));
                }

                String benefitRelationship = "";
                // Relation words map to one-letter codes; an unknown value falls through every
                // branch and stays empty, the same as an empty relation.
                if (String.valueOf(packGuestContactS.get(i).get("BenefitRelation")).equals("parent")){
                    benefitRelationship = "P";
                }else if(String.valueOf(packGuestContactS.get(i).get("BenefitRelation")).equals("sibling")){
                    benefitRelationship = "S";
                }else if(String.valueOf(packGuestContactS.get(i).get("BenefitRelation")).equals("relative")){
                    benefitRelationship = "R";
                }else if(String.valueOf(packGuestContactS.get(i).get("BenefitRelation")).equals("other")){
                    benefitRelationship = "O";
                }else if(String.valueOf(packGuestContactS.get(i).get("BenefitRelation")).equals("")){
                    benefitRelationship = "";
                }

                // Null parts are joined as the text null, so a guest with no beneficiary names
                // sends "null null".
                String benefit = packGuestContactS.get(i).get("BenefitFirstname") + " " + packGuestContactS.get(i).get("BenefitLastname");

                Hotel_Debug.out("ContactS :: " +i+ " :" + packGuestContactS.get(i).get("Title"));
                Hotel_Debug.out("ContactS :: " +i+ " :" + packGuestContactS.get(i).get("Firstname"));
                Hotel_Debug.out("ContactS :: " +i+ " :" + packGuestContactS.get(i).get("Lastname"));
                Hotel_Debug.out("ContactS :: " +i+ " :" + cardType);
                Hotel_Debug.out("ContactS :: " +i+ " :" + cardNo);
                Hotel_Debug.out("ContactS :: " +i+ " :" +  packGuestContactS.get(i).get("Birthday"));
                Hotel_Debug.out("ContactS :: " +i+ " :" + packGuestContactS.get(i).get("Email"));
                Hotel_Debug.out("ContactS :: " +i+ " :" + packGuestContactS.get(i).get("Telephone"));
                Hotel_Debug.out("ContactS :: " +i+ " :" + benefit);
                Hotel_Debug.out("ContactS :: " +i+ " :" + benefitRelationship);

                // String.valueOf turns a missing map entry into the text null rather than failing.
                formBodyBuilder.add("contacts["+i+"][title]" ,  String.valueOf(packGuestContactS.get(i).get("Title")));
                formBodyBuilder.add("contacts["+i+"][firstname]" ,String.valueOf(packGuestContactS.get(i).get("Firstname")));
                formBodyBuilder.add("contacts["+i+"][lastname]" ,String.valueOf(packGuestContactS.get(i).get("Lastname")));
                formBodyBuilder.add("contacts["+i+"][cardType]",cardType);
                formBodyBuilder.add("contacts["+i+"][cardNo]" , cardNo);
                formBodyBuilder.add("contacts["+i+"][birthday]" , String.valueOf(packGuestContactS.get(i).get("Birthday")));
                formBodyBuilder.add("contacts["+i+"][email]" , String.valueOf(packGuestContactS.get(i).get("Email")));
                formBodyBuilder.add("contacts["+i+"][telephone]" , String.valueOf(packGuestContactS.get(i).get("Telephone")));
                formBodyBuilder.add("contacts["+i+"][beneficiary]" , benefit);
                formBodyBuilder.add("contacts["+i+"][beneficiaryRelation]" , benefitRelationship);
            }

            Hotel_Debug.out("APIII:companyNameS:"+companyNameS);
            Hotel_Debug.out("APIII:Reciept "+recieptType);

            Hotel_Debug.out("Reciept::"+planKey);
            Hotel_Debug.out("Reciept::"+recieptType.get(TAG_Type).toString());
            // Type decides which identity fields are sent: personal sends title, names and card
            // number with type P, and company sends company name and tax id with type C. Any other
            // Type sends neither block, but the shared receipt fields below are still added.
            if(recieptType.get(TAG_Type).equals("personal")) {
                receiptType = "P";
                Hotel_Debug.out("Reciept::personal:"+recieptType.get(TAG_Type).toString());
                Hotel_Debug.out("Reciept::personal:"+(String) recieptType.get(TAG_TITLE_NAME));
                Hotel_Debug.out("Reciept::personal:"+(String) recieptType.get(TAG_NAME));
                Hotel_Debug.out("Reciept::personal:"+(String) recieptType.get(TAG_LASTNAME));
                Hotel_Debug.out("Reciept::personal:"+(String) recieptType.get(TAG_ID_card_number_name));

                formBodyBuilder.add("recieptAddress[type]",receiptType);
                formBodyBuilder.add("recieptAddress[title]",(String) recieptType.get(TAG_TITLE_NAME));
                formBodyBuilder.add("recieptAddress[firstname]",(String) recieptType.get(TAG_NAME));
                formBodyBuilder.add("recieptAddress[lastname]",(String) recieptType.get(TAG_LASTNAME));
                formBodyBuilder.add("recieptAddress[cardNo]",(String) recieptType.get(TAG_ID_card_number_name));
            }
            else if (recieptType.get(TAG_Type).equals("company")){
                receiptType = "C";
                Hotel_Debug.out("Reciept::Compaynyname :: "+recieptType.get(TAG_NAME_Company).toString());
                Hotel_Debug.out("Reciept::TaxId :: "+recieptType.get(TAG_ID_card_number_name).toString());
                Hotel_Debug.out("Reciept::company:"+(String) recieptType.get(TAG_NAME_Company));
                Hotel_Debug.out("Reciept::company:"+(String) recieptType.get(TAG_ID_card_number_name));

                formBodyBuilder.add("recieptAddress[type]",receiptType);
                formBodyBuilder.add("recieptAddress[companyName]",(String) recieptType.get(TAG_NAME_Company));
                formBodyBuilder.add("recieptAddress[taxId]",(String) recieptType.get(TAG_ID_card_number_name));
            }

            Hotel_Debug.out("Reciept::company:"+(String) recieptType.get(TAG_EMAIL));
            Hotel_Debug.out("Reciept::company:"+(String) recieptType.get(TAG_PHONE));
            Hotel_Debug.out("Reciept::company:"+(String) recieptType.get(TAG_ARADRESS));
            Hotel_Debug.out("Reciept:: "+(String) recieptType.get(TAG_GetDistrict));
            Hotel_Debug.out("Reciept:: "+(String) recieptType.get(TAG_GetAmphur));
            Hotel_Debug.out("Reciept:: "+(String) recieptType.get(TAG_GetProvince));
            Hotel_Debug.out("Reciept:: "+(String) recieptType.get(TAG_GetZipcode));
            Hotel_Debug.out("Reciept:: "+ String.valueOf(PrintHardCopy ? 1:0) );
            Hotel_Debug.out("Reciept:: "+ Airline );


            // These fields are sent for both receipt types; the zipcode is only logged, not sent.
            // sendToEmail is always 1, while printHardCopy is 1 or 0.
            formBodyBuilder.add("recieptAddress[email]",(String) recieptType.get(TAG_EMAIL));
            formBodyBuilder.add("recieptAddress[telephone]",(String) recieptType.get(TAG_PHONE));
            formBodyBuilder.add("recieptAddress[address]",(String) recieptType.get(TAG_ARADRESS));
            formBodyBuilder.add("recieptAddress[provinceId]",(String) recieptType.get(TAG_GetProvince));
            formBodyBuilder.add("recieptAddress[amphurId]",(String) recieptType.get(TAG_GetAmphur));
            formBodyBuilder.add("recieptAddress[districtId]",(String) recieptType.get(TAG_GetDistrict));
            formBodyBuilder.add("recieptAddress[airline]",Airline);
            formBodyBuilder.add("recieptAddress[sendToEmail]",String.valueOf(1));
            formBodyBuilder.add("recieptAddress[printHardCopy]",String.valueOf(PrintHardCopy ? 1:0));
            Hotel_Debug.out("formBody :: " + formBodyBuilder);
            FormBody body = formBodyBuilder.build();


            // Normalises the language for Accept-Language: null, empty or a single space becomes
            // EN, th/en/ja/ru become upper case and zh becomes CN. Any other value, say fr, is
            // sent unchanged.
            String Lang = Hotel_FileConfix_GetHotelsAvailable.Lang;
            if (Lang == null || Lang.equals("") || Lang.equals(" "))Lang = "en";
            if (Lang.equals("th")||Lang.equals("TH"))Lang = "TH";
            else if (Lang.equals("en")||Lang.equals("EN"))Lang = "EN";
            else if (Lang.equals("ja")||Lang.equals("JA"))Lang = "JA";
            else if (Lang.equals("ru")||Lang.equals("RU"))Lang = "RU";
            else if (Lang.equals("zh")||Lang.equals("ZH"))Lang = "CN";

            // Connecting and writing each give up after 10 seconds and reading the response after
            // 60; a timeout arrives through onFailure.
            OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();

            // The bearer token is read from Flights_FileConfix when the request is built, so it
            // must already be set by then.
            Request request = new Request.Builder()
                    .url("https://api.travel-portal.example/api/insurance/allocate")
                    .post(body)
                    .addHeader("content-type", "multipart/form-data; boundary=----WbKitFormBoundary7MA4YWxkTrZu0gW")
                    .addHeader("Authorization", "Bearer  " + Flights_FileConfix.getTokenAuthorization)
                    .addHeader("Accept-Language", Lang)
                    .addHeader("Cache-Control", "no-cache")
                    .addHeader("Postman-Token", "b54f10ad-dc1f-48c3-b041-b40644f7e1e1")
                    .build();
            // Final so the callback can fill it; a fresh map per call keeps the results of
            // overlapping calls apart.
            final HashMap resultData = new HashMap<>();

            // enqueue returns immediately, and one of the two callbacks later runs on an OkHttp
            // worker thread, so the delegate is called off the caller's thread.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Hotel_Debug.out("hotelAllocatemyResponseError :: " + e.getMessage());

                    // Network failures and timeouts report status false together with the
                    // exception message.
                    resultData.put("status",false);
                    resultData.put("message",e.getMessage());

                    APIAllocate_Insurance.delegate.insuraceAllocate(resultData);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // string() reads the whole body into memory and closes it.
                    String myResponse = response.body().string();

                    Hotel_Debug.out("InsuranceAllocatemyResponse :: " + myResponse);
                    Boolean status = false;
                    String errorMsg = "Allocate Failed";

                    JSONObject json = new JSONObject();
                    JSONObject jobj = null;
                    // If the body is not JSON, json stays an empty object, getBoolean below
                    // throws, and the result is status false with "Allocate Failed".
                    try {json = new JSONObject(myResponse);} catch (JSONException e) {e.printStackTrace();}
                    try {
                        // status is assigned before results is read, so a true status without a
                        // results object still reports status true, with Data null.
                        status = json.getBoolean("status");
                        if (status)jobj = json.getJSONObject("results");
                        else {
                            // A false status carries the server's message; if message is missing,
                            // the default text is kept.
                            errorMsg = json.getString("message");
                            Hotel_Debug.out("errorMsg1 :: " + errorMsg);
                        }
                    } catch (JSONException e) {
                        Hotel_Debug.out("errorMsg2 :: " + e.getMessage());
                        e.printStackTrace();
                    }

                    // Success puts the results object under Data; failure puts the error text
                    // under message.
                    if (status){
                        resultData.put("status",status);
                        resultData.put("Data",jobj);
                    }else {
                        resultData.put("status",status);
                        resultData.put("message",errorMsg);
                    }
                    APIAllocate_Insurance.delegate.insuraceAllocate(resultData);
                }
            });

        }
}
