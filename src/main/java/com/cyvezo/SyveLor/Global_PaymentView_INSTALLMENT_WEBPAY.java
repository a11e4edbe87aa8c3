/*
 * Shows an installment payment page in a WebView for one of three gateways, then watches that page
 * for the payment result. onCreate picks the gateway by comparing a shared title string. Each
 * request method reads the gateway's action URL and hidden form values from the payment
 * configuration, installs a WebViewClient and posts the values as a form body. When a loaded
 * page's URL matches the gateway's return address, the client runs the page's checkPayment_android
 * script. A JavaScript alert of "true" or "false" on that return page, caught by MyWebViewClient,
 * leads to the completion dialog or the failure dialog; URL2_final, appResponseUrl and
 * StatusPayment carry the state between these steps.
 */
package com.cyvezo.SyveLor;

import static com.cyvezo.SyveLor.Hotel_URLUtilities.formValue;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;

import cz.msebera.android.httpclient.util.EncodingUtils;


/**
 * Acts as its own OnCancelListener so that hudLoad can pass it to ProgressHUD.show.
 */
public class Global_PaymentView_INSTALLMENT_WEBPAY extends Activity implements DialogInterface.OnCancelListener{
    /**
     * Horizontal load indicator fed by setValue; onCreate sets its maximum to 100, so WebView
     * progress values map onto it unchanged.
     */
    private ProgressBar progress; 
    /**
     * Holds the most recent HUD from hudLoad; each call replaces it, and onProgressChanged
     * dismisses whichever one it holds when loading reaches 100.
     */
    private ProgressHUD mProgressHUD;
    /**
     * Payment configuration parsed in onCreate; every request method walks it down to the
     * INSTALLMENT section for its own gateway.
     */
    Global_GetPayment data_GetPaymentChannels;	
    /**
     * Return address of the first gateway path, set only in requestKbankPayment and only if its
     * lookup succeeds. Finished page URLs and alert URLs are compared against it whole, query
     * included.
     */
    private String URL2_final = "";
    /**
     * Return address of the second and third gateway paths, compared against a URL with its query
     * string cut off; it stays empty on the first path.
     */
    private String appResponseUrl = "";
    /**
     * Becomes "true" only when a return-page alert reports success; request reads it to choose the
     * completion dialog.
     */
    private String StatusPayment = "";
    private WebView webviewpayment;
	/**
	 * timeMain runs the 45-second window started in checkPaymentBackground; reset cancels
	 * timeRefresh.
	 */
	private CountDownTimer timeMain, timeRefresh;
	/**
	 * Cleared on every tick of timeMain and set once that timer finishes.
	 */
	private Boolean timeout = false;
	
	/**
	 * Builds the screen, then starts at most one gateway request, chosen by the title string. The
	 * chrome client and JavaScript are set before any request, so progress and alert callbacks
	 * reach this activity from the first page. If the title matches none of the three strings,
	 * nothing is posted and the HUD shown by hudLoad gets no page load to dismiss it.
	 */
	@Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_paymentview);
		// Parses the configuration from a static string filled elsewhere; every request method
		// reads this object, so it must be parsed before the dispatch below.
		data_GetPaymentChannels = new Gson().fromJson(Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment, Global_GetPayment.class);
        progress = (ProgressBar) this.findViewById(R.id.progressBar);
        progress.setMax(100);
        progress.setVisibility(View.GONE);
        webviewpayment = (WebView) this.findViewById(R.id.webviewpayment);
        webviewpayment.setWebChromeClient(new MyWebViewClient());
        webviewpayment.getSettings().setJavaScriptEnabled(true);
        // Shows the wait HUD; MyWebViewClient.onProgressChanged dismisses it when the posted page
        // reaches full progress.
        hudLoad();
        
        String title = getResources().getString(R.string.Payment);
        ActionBar actionbar  = getActionBar();
        actionbar.setHomeButtonEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionbar.setDisplayShowTitleEnabled(true);
        actionbar.setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // Sets the title as white HTML text; the next line gives the bar its solid background
        // color.
        actionbar.setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+title+" </font>"));
        actionbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
        
        // The comparisons are exact and case-sensitive, so the title must equal one of these
        // strings character for character.
        if(Hotel_FileConfix_GetHotelsAvailable.title_Installment.equals("Kasikorn Bank")) {
        	Hotel_Debug.out("kbank case");
            requestKbankPayment();
        }else if ( Hotel_FileConfix_GetHotelsAvailable.title_Installment.equals("Krungthai Card")) {
        	Hotel_Debug.out("ktc case");
            requestKtcPayment();
        }else if ( Hotel_FileConfix_GetHotelsAvailable.title_Installment.equals("Other installment payment channel (BBL, Citibank, SCB, Thanachart, UOB, Krungsri and Central The 1 Credit Card)")) {
        	Hotel_Debug.out("2c2p case");
            request2C2PPayment();
        }
        // Applies the app font to the action bar container that getActionBarView finds by resource
        // name.
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView() );
         
    }
	

    /**
     * Posts the first gateway's hidden fields as a body of name=value pairs joined by "&", with
     * each value passed through formValue. The action URL lookup sits outside the try, so a
     * missing config path there throws out of onCreate; a missing hidden field only leaves it and
     * the fields after it empty.
     */
    private void requestKbankPayment(){
        String MERCHANT2 = "", TERM2 = "", AMOUNT2 = "", URL2 = "", RESPURL = "", IPCUST2 = "", DETAIL2 = "", INVMERCHANT = "", SHOPID = "", PAYTERM2 = "", CHECKSUM = "";
        
        String url = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKBANKPayment().getActionUrl();
        
		Hotel_Debug.out(url);
        try{
            MERCHANT2 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKBANKPayment().getHiddenParam().getMERCHANT2();
            TERM2 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKBANKPayment().getHiddenParam().getTERM2();
            AMOUNT2 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKBANKPayment().getHiddenParam().getAMOUNT2();
            URL2 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKBANKPayment().getHiddenParam().getURL2();
            // Copied into a field because onPageFinished and onJsAlert run later and compare each
            // URL against it.
            URL2_final = URL2;
            RESPURL = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKBANKPayment().getHiddenParam().getRESPURL();
            IPCUST2 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKBANKPayment().getHiddenParam().getIPCUST2();
            DETAIL2 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKBANKPayment().getHiddenParam().getDETAIL2();
            INVMERCHANT = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKBANKPayment().getHiddenParam().getINVMERCHANT();
            SHOPID = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKBANKPayment().getHiddenParam().getSHOPID();
            PAYTERM2 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKBANKPayment().getHiddenParam().getPAYTERM2();
            CHECKSUM = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKBANKPayment().getHiddenParam().getCHECKSUM();
            Hotel_Debug.out("PAYTERM2:: "+PAYTERM2);
        }catch (Exception e) {
            // the failing field and all fields after it stay empty
        }
        
		// Each request method configures the shared WebView itself, so these settings hold only
		// for the path that runs.
		webviewpayment.getSettings().setJavaScriptEnabled(true);
	    webviewpayment.getSettings().setSupportZoom(true);
	    webviewpayment.getSettings().setAllowFileAccess(true);   
		webviewpayment.getSettings().setUseWideViewPort(true); 
		webviewpayment.getSettings().setLoadWithOverviewMode(true);
		webviewpayment.getSettings().setLoadsImagesAutomatically(true);
	    webviewpayment.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
	    WebSettings webSettings = webviewpayment.getSettings();
	    webSettings.setBuiltInZoomControls(true);
	    webSettings.setSaveFormData(true);
	    webSettings.setSupportMultipleWindows(true);
	    webSettings.setAllowFileAccess(true);
	    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

	    // Installing this client replaces any earlier one, so only these callbacks apply to the
	    // posted page.
	    webviewpayment.setWebViewClient(new WebViewClient(){
	    	  @Override
	    	  public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
	    		  String message =  getString(R.string.notification_error_ssl_cert_invalid);
	    		  AlertDialog.Builder builder = new AlertDialog.Builder(Global_PaymentView_INSTALLMENT_WEBPAY.this);
	    		  builder.setMessage(message);
	    		  builder.setNegativeButton("cancel",new DialogInterface.OnClickListener() {

	    			  @Override
	    			  public void onClick(DialogInterface dialog, int which) {
	    				  handler.cancel();
	    			  }
	    		  });
	    		  final AlertDialog dialog = builder.create();
	    		  dialog.show();
	    	  }
	    	  
	    	  
				// Matches the full URL, query included. For example, with URL2_final "ret", the
				// URL "ret?x=1" does not match. On a match, the injected call runs the page's
				// checkPayment_android function, and any alert it raises reaches
				// MyWebViewClient.onJsAlert.
				@Override
				public void onPageFinished(WebView view, String url){
					Hotel_Debug.out("URL >>>>>>    "+url);
					if (url.equals(URL2_final)){
						Hotel_Debug.out("URL2 >>>>>>    "+url);
						webviewpayment.loadUrl("javascript:checkPayment_android('mobiles')");
					}
					
					super.onPageFinished(view, url);
				}
	    });
	    
      String strOut;
      
      // An empty PAYTERM2 leaves that field out of the body instead of sending it blank, giving
      // ten pairs instead of eleven; in the other branch it sits between SHOPID and CHECKSUM.
      if (PAYTERM2.equals("")) {
    	   strOut = "MERCHANT2="+formValue(MERCHANT2)+
		          "&TERM2="+formValue(TERM2)+
		          "&AMOUNT2="+formValue(AMOUNT2)+
		          "&URL2="+formValue(URL2)+
		          "&RESPURL="+formValue(RESPURL)+
		          "&IPCUST2="+formValue(IPCUST2)+
		          "&DETAIL2="+formValue(DETAIL2)+
		          "&INVMERCHANT="+formValue(INVMERCHANT)+
		          "&SHOPID="+formValue(SHOPID)+
		          "&CHECKSUM="+formValue(CHECKSUM);
    	   Hotel_Debug.out("Check_body "+strOut);
    } else {
          strOut = "MERCHANT2="+formValue(MERCHANT2)+
    	          "&TERM2="+formValue(TERM2)+
    	          "&AMOUNT2="+formValue(AMOUNT2)+
    	          "&URL2="+formValue(URL2)+
    	          "&RESPURL="+formValue(RESPURL)+
    	          "&IPCUST2="+formValue(IPCUST2)+
    	          "&DETAIL2="+formValue(DETAIL2)+
    	          "&INVMERCHANT="+formValue(INVMERCHANT)+
    	          "&SHOPID="+formValue(SHOPID)+
    	          "&PAYTERM2="+formValue(PAYTERM2)+
    	          "&CHECKSUM="+formValue(CHECKSUM);
    }
      
        byte[] strByte = EncodingUtils.getBytes(strOut, "BASE64");
        // postUrl loads the action URL as an HTTP POST that carries these bytes as its body.
        webviewpayment.postUrl(url, strByte);

    }
    
    /**
     * Posts the second gateway's form. Unlike the first path, it keeps its return address in
     * appResponseUrl, and its URL matching ignores the query string.
     */
    private void requestKtcPayment(){
        String merchantId, amount, orderRef, currCode, successUrl, 
        failUrl, cancelUrl, payType, lang , TxType , Term, promotionType , supplierId , 
        productId , serialNo , model , itemTotal , remark = "";
        
        String url = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKTCPayment().getActionUrl();
        // Read outside the try, so it is set even when a hidden field lookup fails; onPageFinished
        // and onJsAlert both compare against it.
        appResponseUrl = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKTCPayment().getAppResponseUrl();
        Hotel_Debug.out(url);
        
        String strOut;
        // any missing field leaves the whole body empty
        try{
            merchantId = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKTCPayment().getHiddenParam().getMerchantId();
            amount = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKTCPayment().getHiddenParam().getAmount();
            orderRef = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKTCPayment().getHiddenParam().getOrderRef();
            currCode = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKTCPayment().getHiddenParam().getCurrCode();
            successUrl = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKTCPayment().getHiddenParam().getSuccessUrl();
            failUrl = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKTCPayment().getHiddenParam().getFailUrl();
            cancelUrl = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKTCPayment().getHiddenParam().getCancelUrl();
            payType = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKTCPayment().getHiddenParam().getPayType();
            lang = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKTCPayment().getHiddenParam().getLang();
            TxType = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKTCPayment().getHiddenParam().getTxType();
            Term = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKTCPayment().getHiddenParam().getTerm();
            promotionType = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKTCPayment().getHiddenParam().getPromotionType();
            supplierId = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKTCPayment().getHiddenParam().getSupplierId();
            productId = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKTCPayment().getHiddenParam().getProductId();
            serialNo = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKTCPayment().getHiddenParam().getSerialNo();
            model = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKTCPayment().getHiddenParam().getModel();
            itemTotal = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKTCPayment().getHiddenParam().getItemTotal();
            remark = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKTCPayment().getHiddenParam().getRemark();
            strOut = "merchantId="+formValue(merchantId)+
      	          "&amount="+formValue(amount)+
      	          "&orderRef="+formValue(orderRef)+
      	          "&currCode="+formValue(currCode)+
      	          "&successUrl="+formValue(successUrl)+
      	          "&failUrl="+formValue(failUrl)+
      	          "&cancelUrl="+formValue(cancelUrl)+
      	          "&payType="+formValue(payType)+
      	          "&lang="+formValue(lang)+
      	          "&TxType="+formValue(TxType)+
      	          "&Term="+formValue(Term)+
      	          "&promotionType="+formValue(promotionType)+
      	          "&supplierId="+formValue(supplierId)+
      	          "&productId="+formValue(productId)+
      	          "&serialNo="+formValue(serialNo)+
      	          "&model="+formValue(model)+
      	          "&itemTotal="+formValue(itemTotal)+
      	          "&remark="+formValue(remark);
        }catch (Exception e) { strOut = "";}
        
		webviewpayment.getSettings().setJavaScriptEnabled(true);
	    webviewpayment.getSettings().setSupportZoom(true);
	    webviewpayment.getSettings().setAllowFileAccess(true);   
		webviewpayment.getSettings().setUseWideViewPort(true); 
		webviewpayment.getSettings().setLoadWithOverviewMode(true);
		webviewpayment.getSettings().setLoadsImagesAutomatically(true);
	    webviewpayment.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
	    webviewpayment.getSettings();

	    webviewpayment.setWebViewClient(new WebViewClient(){
	    	  @Override
	    	  public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
	    		  
	    		  String message =  getString(R.string.notification_error_ssl_cert_invalid);
	    		  final AlertDialog.Builder builder = new AlertDialog.Builder(Global_PaymentView_INSTALLMENT_WEBPAY.this);
	    		  builder.setMessage(message);
	    		  // Same certificate handling as the first path, but with a localized button
	    		  // label.
	    		  builder.setNegativeButton(getString(R.string.Cancel),new DialogInterface.OnClickListener() {
	    			  @Override
	    			  public void onClick(DialogInterface dialog, int which) {
	    				  handler.cancel();
	    			  }
	    		  });
	    		  final AlertDialog dialog = builder.create();
	    		  dialog.show();
	    	  }
	    	  
	    	  
				@Override
				public void onPageFinished(WebView view, String url){
					Hotel_Debug.out("URL >>>>>>    "+url);
					// Replacing each "?" with ";" and splitting leaves the part before the query
					// in separated[0]. For example, "ret?status=ok" becomes "ret;status=ok", which
					// splits into "ret" and "status=ok", so "ret" is compared. A ";" already
					// present in the URL would also split there.
					String [] separated = url.replaceAll("[?]", ";").split(";"); 
					if ( separated[0].equals(appResponseUrl) ){
						Hotel_Debug.out("URL >>>>>> true   "+separated[0]);
						webviewpayment.loadUrl("javascript:checkPayment_android('mobiles')");
					}
					super.onPageFinished(view, url);
				}
	    });
      	  
		// Logs the body before posting; an empty string here can only come from the catch above,
		// since a built body always holds field names.
		Log.d("Check_body", strOut);
      	byte[] strByte = EncodingUtils.getBytes(strOut, "BASE64");
      	webviewpayment.postUrl(url, strByte);
    }
    
    /**
     * Posts the third gateway's form. The body is built after the try whatever happened, so a
     * failed lookup sends that field and the ones after it with their defaults: "" for strings and
     * 0 for currency.
     */
    private void request2C2PPayment(){
		String version = "", merchant_id = "";
		int currency = 0;
		String resultUrl1 = "",payment_description = "",order_id = "", amount = "",enableStoreCard = "",request3ds = "",paymentOption = "", hashValue = "" ,ipp_interest_type = "";
		String url = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().get_$2C2PPayment().getActionUrl();
		// Declared final so the anonymous WebViewClient below can read it; it is also copied into
		// appResponseUrl because onJsAlert, in another class, reads the field.
		final String URL2 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().get_$2C2PPayment().getAppResponseUrl();
		appResponseUrl = URL2;
		Hotel_Debug.out(url);
	    
	    try{
	        version = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().get_$2C2PPayment().getHiddenParam().getVersion();
	        merchant_id = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().get_$2C2PPayment().getHiddenParam().getMerchant_id();
	        amount = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().get_$2C2PPayment().getHiddenParam().getAmount();
	        currency = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().get_$2C2PPayment().getHiddenParam().getCurrency();
	        resultUrl1 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().get_$2C2PPayment().getHiddenParam().getResult_url_1();
	        enableStoreCard = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().get_$2C2PPayment().getHiddenParam().getEnable_store_card();
	        request3ds = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().get_$2C2PPayment().getHiddenParam().getRequest_3ds();
	        paymentOption = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().get_$2C2PPayment().getHiddenParam().getPayment_option();
	        hashValue = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().get_$2C2PPayment().getHiddenParam().getHash_value();
	        payment_description = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().get_$2C2PPayment().getHiddenParam().getPayment_description();
	        order_id = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().get_$2C2PPayment().getHiddenParam().getOrder_id();
	        ipp_interest_type = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().get_$2C2PPayment().getHiddenParam().getIpp_interest_type();
	    }catch (Exception e) {
	        // the failing field and all fields after it keep their defaults
	    }
       
	   webviewpayment.getSettings().setJavaScriptEnabled(true);
	   webviewpayment.getSettings().setSupportZoom(true);
	   webviewpayment.getSettings().setAllowFileAccess(true);   
	   webviewpayment.getSettings().setUseWideViewPort(true); 
	   webviewpayment.getSettings().setLoadWithOverviewMode(true);
	   webviewpayment.getSettings().setLoadsImagesAutomatically(true);
	   webviewpayment.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
	    
	   WebSettings settings = webviewpayment.getSettings();
	   // Only this path fixes text zoom at 100 percent and sets the default font size to 29, which
	   // applies to pages that set no size of their own.
	   settings.setTextZoom(100);
	   settings.setDefaultFontSize(29);
	   settings.setBuiltInZoomControls(true);
	   settings.setSaveFormData(true);
	   settings.setSupportMultipleWindows(true);
	   settings.setAllowFileAccess(true);
	   settings.setJavaScriptCanOpenWindowsAutomatically(true);

	   webviewpayment.setWebViewClient(new WebViewClient(){
	    @Override
	    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
	    	
	    	String message =  getString(R.string.notification_error_ssl_cert_invalid);
	    	AlertDialog.Builder builder = new AlertDialog.Builder(Global_PaymentView_INSTALLMENT_WEBPAY.this);
	    	builder.setMessage(message);
	    	builder.setNegativeButton("cancel",new DialogInterface.OnClickListener() {
	    		
		    	@Override
		    	public void onClick(DialogInterface dialog, int which) {
		    		handler.cancel();
		    	}
	    	});
	    	final AlertDialog dialog = builder.create();
	    	dialog.show();
	    }
	    
	    
	    	
		    @Override
		   	public void onPageFinished(WebView view, String url){
		    	Hotel_Debug.out("URL >>>>>>    "+url);
		   		String [] separated = url.replaceAll("[?]", ";").split(";"); 
			        // This success check only logs; the payment result still comes from the alert,
			        // not from this query string.
			        if(url.contains("status=success")){
			        	Hotel_Debug.out("PAYMENT SUCCESS::");
		      } 
		   		// Same query-stripping match as the second path, but against the final local
		   		// rather than the field.
		   		if ( separated[0].equals(URL2) ){
		   			Hotel_Debug.out("URL >>>>>> true   "+separated[0]);
		   			webviewpayment.loadUrl("javascript:checkPayment_android('mobiles')");
		   		}
		   		super.onPageFinished(view, url);
		   		
		   	}
	   });
	   
	   // The pairs go out in this order; currency is passed as an int, so 0 is sent when its
	   // lookup failed.
	   String strOut = "version="+formValue(version)+
	   			"&merchant_id="+formValue(merchant_id)+
	   			"&currency="+formValue(currency)+
	   			"&result_url_1="+formValue(resultUrl1)+
	   			"&enable_store_card="+formValue(enableStoreCard)+
	   			"&request_3ds="+formValue(request3ds)+
	   			"&payment_option="+formValue(paymentOption)+
	   			"&hash_value="+formValue(hashValue)+
	   			"&payment_description="+formValue(payment_description)+
	   			"&ipp_interest_type="+formValue(ipp_interest_type)+
	   			"&order_id="+formValue(order_id)+
	   			"&amount="+formValue(amount);
		Log.d("Check_body", strOut);
		Hotel_Debug.out(strOut);
		byte[] strByte = EncodingUtils.getBytes(strOut, "BASE64");
		webviewpayment.postUrl(url, strByte);
    }
    
    /**
     * Finds the platform's action bar container by its resource name, since no constant is used
     * for it; getIdentifier yields 0 when no such id exists.
     */
    public View getActionBarView() {
	     Window window = getWindow();
	     View v = window.getDecorView();
	     int resId = getResources().getIdentifier("action_bar_container", "id", "android");
	     return v.findViewById(resId);
	 }
      
    /**
     * Called from onProgressChanged with values from 0 to 100, which fit the bar's maximum.
     */
    public void setValue(int progress) {
        this.progress.setProgress(progress); 
     }
	
	/**
	 * Shows the HUD, starts a 45-second timer that ticks every second, then calls request at once,
	 * so navigation does not wait for the timer. For example, 45000 ms in 1000 ms steps gives
	 * about 45 onTick calls before onFinish sets timeout and calls reset.
	 */
	public void checkPaymentBackground(){
		hudLoad();
		timeMain = new CountDownTimer(45000, 1000) {
			public void onTick(long millisUntilFinished) {
				timeout = false;
			}
			public void onFinish() {
				Hotel_Debug.out("onFinishonFinish::");
				stopTimeAndReset();
			}
		}.start();
		request();
	}
	
	/**
	 * Within this class it runs only right after StatusPayment was set to "true", so it shows the
	 * completion dialog. Any other status goes to the home screen with NEW_TASK and CLEAR_TOP,
	 * without finishing this activity.
	 */
	private void request(){
		if( StatusPayment.equals("true")) {
			bookingCompleate();
		}else{	
			Hotel_Debug.out("requestrequest::");
			Intent intent = new Intent(this, MainActivityManuHome.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}	
	
	
	/**
	 * Shows a non-cancelable success dialog whose confirm button is the only way out. That button
	 * opens the booking history screen for the product named in ProductName and finishes this
	 * activity. Each product branch sets Flights_FileConfix.comeFromPayment to true before
	 * starting its screen.
	 */
	private void bookingCompleate(){
				SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
				sweetAlertDialog.setCancelable(false);
				sweetAlertDialog.setTitleText(getString(R.string.Your_payment_is_completed));
				sweetAlertDialog.setContentText(getString(R.string.Thank_you_Have_A_Pleasant_Trip_0021));
				sweetAlertDialog.setConfirmText(getString(R.string.Done));
				sweetAlertDialog.show();
				sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sweetAlertDialog) {
						// Exact string match, so an unknown or differently cased product name
						// falls through to the home screen branch.
						if ( Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Hotel")) {
							Intent i = new Intent(CMApplication.getContext(), Hotel_DetailsBookingHistory.class);
							i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							Flights_FileConfix.comeFromPayment = true;
							startActivity(i);
							finish();
						}else if ( Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Ticket")) {
							Intent i = new Intent(CMApplication.getContext(), Ticket_DetailsBookingHistory.class);
							i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							Flights_FileConfix.comeFromPayment = true;
							startActivity(i);
							finish();
						}else if ( Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Event")) {
							Intent i = new Intent(CMApplication.getContext(), HotEvents_DetailsBookingHistory.class);
							i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							Flights_FileConfix.comeFromPayment = true;
							startActivity(i);
							finish();
						}else if ( Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Flight")) {
							Intent i = new Intent(CMApplication.getContext(), Flight_DetailsBookingNumberHistoryNew.class);
							i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							Flights_FileConfix.comeFromPayment = true;
							startActivity(i);
							finish();
						}else if ( Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Car")) {
							Intent i = new Intent(CMApplication.getContext(), Car_DetailsBookingNumberHistoryNew.class);
							i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							Flights_FileConfix.comeFromPayment = true;
							startActivity(i);
							finish();
						}else{ 
							Intent intent = new Intent(Global_PaymentView_INSTALLMENT_WEBPAY.this, MainActivityManuHome.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
							finish();
							hudLoad();
							Hotel_Debug.out("LANDING PAGE");
						}
					}
				});
	}
	
	
	/**
	 * Non-cancelable warning dialog whose confirm button calls closetohome, so a reported failure
	 * ends on the home screen.
	 */
	public void failedPayment(){
		SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
		sweetAlertDialog.setCancelable(false);
		sweetAlertDialog.setTitleText(getString(R.string.Payment_failed)); 
		sweetAlertDialog.setConfirmText(getString(R.string.Done));
		sweetAlertDialog.show();
		sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sweetAlertDialog) {
					closetohome();
			}
		});	
	}
	
	
	/**
	 * Brings the home screen forward, clearing the activities above it if it is already in the
	 * stack, and finishes this one so Back cannot return to the payment page.
	 */
	public void closetohome(){
		Intent intent = new Intent(this, MainActivityManuHome.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
	
	/**
	 * Called from timeMain's onFinish; it marks the window as expired before cancelling the
	 * refresh timer.
	 */
	private  void stopTimeAndReset(){
		timeout  = true;
		reset();
	}
	
	
	
	/**
	 * Any exception from the cancel call is caught and dropped, so stopTimeAndReset always
	 * completes.
	 */
	private void reset(){
		try{ timeRefresh.cancel();} catch (Exception e) {}
	}
	
	/**
	 * Passes this activity as the cancel listener; onCancel is empty, so cancelling the HUD
	 * triggers nothing further.
	 */
	public void hudLoad() {
		mProgressHUD = ProgressHUD.show(this, getString(R.string.Please_Wait), true,false, this);
    }
	
	 
	/**
	 * Despite its name, this is a WebChromeClient: it receives load progress and JavaScript
	 * alerts, while each request method's WebViewClient handles page finishes and certificate
	 * errors.
	 */
	private class MyWebViewClient extends WebChromeClient {

		   /**
		    * Mirrors progress into the bar; values below 100 only update the bar, and 100 also
		    * hides it and closes the HUD.
		    */
		   @Override
		   public void onProgressChanged(WebView view, int newProgress){
			   setValue(newProgress);
			   Hotel_Debug.out("onProgressChanged:");
			   if ( newProgress >= 100){
				   progress.setVisibility(View.GONE);
				   mProgressHUD.dismiss();
			   }
			   super.onProgressChanged(view, newProgress);
		   }
		   
		   @Override 
		   public boolean onJsAlert(WebView view, String url, String message, JsResult result){
			   	Hotel_Debug.out("onJsAlert:");
			  	Hotel_Debug.out(message+"  >>>>>>>>> RETURN");
			  	result.confirm(); 
		   
		   // Only the gateway's return page reports the payment's result; an alert of any other page reports nothing
		   if (!url.equals(URL2_final) && !url.replaceAll("[?]", ";").split(";")[0].equals(appResponseUrl)) {
			   return true;
		   }
		   // On "true", the status is stored before checkPaymentBackground reads it through
		   // request; "false" shows the failure dialog; any other text on the return page is
		   // ignored.
		   if(message.equals("true")){
			   StatusPayment = message;
				    checkPaymentBackground();
		   		}else if (message.equals("false")) {
		   			failedPayment();
		   		}
		   		return true;
	       }
		   
	}
	
	
	/**
	 * Finishes this activity, then runs the default back handling; no result dialog is shown when
	 * leaving this way.
	 */
	@Override
	public void onBackPressed() {
	  finish();
	  super.onBackPressed();
	}
	
	/**
	 * The Up button enabled in onCreate behaves like Back: it finishes this activity and runs the
	 * default back handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
	   switch (item.getItemId()){
	   	case android.R.id.home:
		   	finish();
			super.onBackPressed();
		   	return true;		   

	    default:
	        return super.onOptionsItemSelected(item);
	   }
	}



	/**
	 * Required because this activity is the HUD's cancel listener; it does nothing.
	 */
	@Override
	public void onCancel(DialogInterface arg0) {
		
	}


}
