/*
 * Describes payment channels offered by the server and drives a purchase through one of them.
 * getNewOnlyInstance (or the older getOnlyInstance) fetches a container PayInfo whose billList
 * holds one PayInfo per channel. The UI then calls doMenuAction on the chosen entry, which for
 * most types calls doPayBill. doPayBill builds a 17002 request with one of the *PutMsg builders,
 * waits for the reply, collects its key/value parameters and runs the channel's action: a browser
 * URL, an SMS, the AlipayManager or MMBillManage calls, or an alert. needht carries
 * server-supplied pairs from one getNewOnlyInstance reply into the next request, and the static MM
 * methods resend or clear a stored MM order.
 */
package com.hz.core;

import com.hz.common.Tool;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;
import com.belteria.common.MMBill;
import com.belteria.common.MMBillManage;
import com.belteria.common.alix.AlipayManager;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * One class serves both as the list container (only billList, processId and isNew set) and as a
 * single channel entry (type, id, money and texts set).
 */
public class PayInfo {
	public static final byte CHARGE_TYPE_CARD=1;//点卡
	public static final byte CHARGE_TYPE_ZHIFUBAO=2;//支付宝
	public static final byte CHARGE_TYPE_BANK=3;//银行卡网关支付
	public static final byte CHARGE_TYPE_TENCENT=4;//腾讯财付通支付（点卡）
	public static final byte CHARGE_TYPE_91=5;//91充值卡（点卡）
	public static final byte CHARGE_TYPE_GFAN=6;//Gfan充值卡（点卡）
	public static final byte CHARGE_TYPE_UC_JAVA=7;//UC（Java）
	public static final byte CHARGE_TYPE_UC_ANDRIOD=8;//UC（Android）
	public static final byte CHARGE_TYPE_QIHOO=19;
	public static final byte CHARGE_TYPE_TELECOM_TIANYI=115;//电信天翼支付（手机计费）
	public static final byte CHARGE_TYPE_CMCCMM = 127;
	public static final byte CHARGE_TYPE_ESURFING_ZHIFUBAO=103;//电信翼支付
	public static final byte CHARGE_TYPE_UNIPAY=111;//有付宝（手机计费）
	public static final byte CHARGE_TYPE_CMCC=20;//移动（短信）
	public static final byte CHARGE_TYPE_UNICOM=28;//联通
	public static final byte CHARGE_TYPE_TELECOM=27;//电信
	public static final byte CHARGE_TYPE_CMCC_MM = 26;		//移动mm计费类型
	public static final byte CHARGE_TYPE_CMCC_OFFICIAL=39;//手机计费
	public static final byte CHARGE_TYPE_LINK_ONLINE = 29;//APPs联网
	public static final byte CHARGE_TYPE_SINA=108;
	public static final byte CHARGE_TYPE_MO9=51;//mo9支付
	public static final byte CHARGE_TYPE_NEW_BANK = 109;//新的银联网关计费
	public static final byte CHARGE_TYPE_CMCC_SMS = 106;//短信计费，联运的话也是这个

	public static final byte CHARGE_TYPE__SAMSUNG_UNIONPAY=24;
	
	
	/**
	 * Channel code; every dispatch switch in this class compares it against the CHARGE_TYPE
	 * constants and CHARGE_DEFINE_TYPE_OFFICIAL.
	 */
	byte opeType=CHARGE_TYPE_CARD;
	/**
	 * Sent as the "defineId" pair in every 17002 request and handed to MMBillManage as defineid.
	 */
	int id;
	int money;
	String title;
	String info;
	String remark;
    String linkId="";
	
    /**
     * Read by fromBytes only for CHARGE_TYPE_ZHIFUBAO entries and shown by doZhiFuBaoAction before
     * its request.
     */
    String aliInfo;
    String aliURL;

    /**
     * These values share the byte range with CHARGE_TYPE; 111 and 108 appear in both sets, so a
     * switch on opeType can list only one name for each.
     */
    public static final byte CHARGE_DEFINE_TYPE_UNIPAY   =  111;	//银联全民付计费
    public static final byte CHARGE_DEFINE_TYPE_CMCC   =  25;	//移动短信计费
    public static final byte CHARGE_DEFINE_TYPE_UNICOM = 33;
    public static final byte CHARGE_DEFINE_TYPE_TELECOM = 32;
    public static final byte CHARGE_DEFINE_TYPE_TELECOM_SZF = 36;	//电信神州付计费
    public static final byte CHARGE_DEFINE_TYPE_OFFICIAL=59;//官网计费
    public static final byte CHARGE_DEFINE_TYPE_LENOVO=120;//联想计费
    
    
    public static final byte CHARGE_DEFINE_TYPE_SINA = 108;		//新浪计费
    
    public static final byte CHARGE_DEFINE_TYPE_TENCENT_SZ = 9;	//腾讯神州付计费
    public static final byte CHARGE_DEFINE_TYPE_TENCENT_QB = 6;	//腾讯Q币计费
    public static final byte CHARGE_DEFINE_TYPE_TENCENT_QK = 8;	//腾讯QQ开心计费
    public static final byte CHARGE_DEFINE_TYPE_TENCENT_SMS = 10;	//腾讯SMS计费
    public static final byte CHARGE_DEFINE_TYPE_TENCENT_QB_SELF = 7;	//腾讯自身Q币计费
    
    public static final byte CHARGE_DEFINE_TYPE_TENCENT_NEWPLAT = 23;	//腾讯新平台计费
    
	/**
	 * Selects doPayBill's path: any value other than -1 opens the follow-up list UI instead of
	 * sending a request. Entries built by fromBytes keep the default 0.
	 */
	public int processId;
	Vector billList;
	
	/**
	 * Pairs from the server reply's common table, copied into each entry; getNewOnlyInstance sends
	 * them back ahead of its own three pairs.
	 */
	Hashtable needht ;
	Hashtable nowht ;
	public int isValid;
	public boolean isNew;
	
	public static boolean isMo9AutoPayOpen = false;
	
	/**
	 * Private, so instances come only from fromBytes and the two list-fetching methods.
	 */
	private PayInfo(){
		
	}
	/**
	 * Reads fields in a fixed order (type byte, id, money, title, info, remark), plus aliInfo only
	 * for type 2, so the order must match the sender's or later records in the same message
	 * misalign.
	 */
	public static PayInfo fromBytes(Message msg){
		 PayInfo payInfo=new PayInfo();
		 payInfo.opeType=msg.getByte();
		 payInfo.id=msg.getInt();
		 payInfo.money=msg.getInt();
		 payInfo.title=msg.getString();
		 payInfo.info=msg.getString();
		 payInfo.remark=msg.getString();
		 if(payInfo.opeType==CHARGE_TYPE_ZHIFUBAO){
		 payInfo.aliInfo=msg.getString();
		 }
		 return payInfo;
	}
	/**
	 * Runs one step of the pair-based list protocol. With no previous object and _isfirst false it
	 * returns null without any request. A first call sends 1 (or 2 when _isNew) then the
	 * clientType and version pairs. Later calls send the previous processId, then needht plus
	 * channelType, clientType and money. On a reply, the passed object (or a new one) gets a fresh
	 * billList, and any failure returns null even when _payInfo was given.
	 */
	public static PayInfo getNewOnlyInstance(PayInfo _payInfo, boolean _isfirst, boolean _isNew ){
		PayInfo payInfo= _payInfo;
		if(_payInfo == null && !_isfirst){
			return null;
		}
		Message msg = new Message(17001);
		if(_payInfo == null && _isfirst){
			// Held as a byte but written with putInt, so it goes out as a four-byte int.
			byte tempcount =0x01;
			if(_isNew){
				tempcount = 0x02;
			}
			msg.putInt(tempcount); 
			msg.putInt(2);

			msg.putString("clientType");
			msg.putString("2");

			msg.putString("version");
			msg.putString("319200");
		}else{
			msg.putInt(_payInfo.processId); 

			int tempsize = 0;
			if(_payInfo.needht!=null){
				tempsize += _payInfo.needht.size();
			}
			// The 3 counts the channelType, clientType and money pairs written after needht. For
			// example, needht with 2 entries gives 5, and the server reads exactly that many
			// pairs.
			tempsize+=3;
			msg.putInt(tempsize); 
		
			if(_payInfo.needht!=null && _payInfo.needht.size() > 0){
				for (Enumeration tempe = _payInfo.needht.keys(); tempe.hasMoreElements();) {
						String tempkey = (String) tempe.nextElement();
						String tempvalue = (String) _payInfo.needht.get(tempkey);
						msg.putString(tempkey);
						msg.putString(tempvalue);
				}
			}
			
			msg.putString("channelType");
			msg.putString(_payInfo.opeType+"");
			
			msg.putString("clientType");
			msg.putString("2");
			
			msg.putString("money");
			msg.putString(_payInfo.money+"");
		}
	
		 if (MsgHandler.waitForRequest(msg)) {
			 msg = MsgHandler.getReceiveMsg();
	            if (msg != null) {
	            	if(payInfo == null){
	                	payInfo = new PayInfo();
	                }
	            	payInfo.isNew = _isNew;
	            	// The reply's first int is read only to advance past it.
	            	msg.getInt();
	                int allsize = msg.getInt();
	                payInfo.billList = new Vector();
	                for (int i = 0; i < allsize; i++) {
	                	PayInfo payinfodata = new PayInfo();
	            		int datasize = msg.getInt();
	            		for(int j = 0; j < datasize; j++){
	            			String strkey = msg.getString();
	            			String strvalue = msg.getString();

	            			// Pairs with an empty key or value are skipped, so the matching field
	            			// keeps its default (0 or null); keys not listed below are also
	            			// ignored.
	            			if(Tool.isNullText(strkey) || Tool.isNullText(strvalue)){
	            				System.out.println("continue;");
	            				continue ;
	            			}

	            			if(strkey.equals("openType")){
	            				// The byte cast keeps the low 8 bits, so a value such as 200
	            				// becomes -56 and would match no CHARGE_TYPE constant.
	            				payinfodata.opeType = (byte)Tool.parseInt(strvalue);
	            			}else if(strkey.equals("defineId")){
	            				payinfodata.id = Tool.parseInt(strvalue);
	            			}else if(strkey.equals("title")){
	            				payinfodata.title = strvalue;
	            			}else if(strkey.equals("info")){
	            				payinfodata.info = strvalue;
	            			}else if(strkey.equals("money")){
	            				payinfodata.money = Tool.parseInt(strvalue);
	            			}else if(strkey.equals("gameMoney1")){
	            				//nothing
	            			}else if(strkey.equals("remark")){
	            				payinfodata.remark = strvalue;
	            			}else if(strkey.equals("processId")){
	            				payinfodata.processId = Tool.parseInt(strvalue);
	            			}else if(strkey.equals("isValid")){
	            				payinfodata.isValid = Tool.parseInt(strvalue);
	            			}
	            			
	            		}
	            		payInfo.billList.addElement(payinfodata);
	                }

	                // The trailing processId goes to the container, not the entries, whose
	                // processId comes only from their own "processId" pair.
	                payInfo.processId = msg.getInt();
	                int tempsize = msg.getInt();
	                Hashtable temphashtable = new Hashtable();
	                for(int k = 0; k < tempsize; k++){
	                	String strkey = msg.getString();
	                	String strvalue = msg.getString();
	                	if(Tool.isNullText(strkey) || Tool.isNullText(strvalue)){
	                		continue;
	                	}
	                	temphashtable.put(strkey, strvalue);
	                }
	                // Each entry gets its own Hashtable filled with the same pairs, so adding to
	                // one entry's needht leaves the others unchanged.
	                for(int h = 0; h < payInfo.billList.size(); h++){
	                	PayInfo payinfodata = (PayInfo)(payInfo.billList.elementAt(h));
	                	if(payinfodata!=null){
		                	payinfodata.needht = new Hashtable();
		                	if(temphashtable!=null&&temphashtable.size()>0){
								for (Enumeration tempe = temphashtable.keys(); tempe.hasMoreElements();) {
										String tempkey = (String) tempe.nextElement();
										String tempvalue = (String) temphashtable.get(tempkey);
										if(Tool.isNullText(tempkey) || Tool.isNullText(tempvalue)){
											continue;
					                	}
										payinfodata.needht.put(tempkey, tempvalue);
								}
		                	}
	                	}
	                }
	            }else{
	            	payInfo = null;
	            }
		 }else{
			 payInfo = null;
		 }
		 return payInfo;
	}
	/**
	 * Older list fetch through MsgHandler.createPayInfoList; returns null when the request fails
	 * or no reply arrives.
	 */
	public static PayInfo getOnlyInstance(){
		 PayInfo payInfo=null;
			 Message msg = MsgHandler.createPayInfoList();
		 
			 if (MsgHandler.waitForRequest(msg)) {
				 msg = MsgHandler.getReceiveMsg();
	            if (msg != null) {
	                payInfo = new PayInfo();
	                payInfo.billList=new Vector();
	                // The entry count is a signed byte, so a count above 127 reads as negative and
	                // the loop adds no entries.
	                byte size = msg.getByte();
	                for (int i = 0; i < size; i++) {
	                	payInfo.billList.addElement(fromBytes(msg));
	                }
	            }
	        }
		 return payInfo;
	 }
	/**
	 * Builds one line per non-null entry as title, a full-width colon, then info colored by
	 * PowerString; gives an empty string when billList is null or empty.
	 */
	public String getPayListInfo() {
		 StringBuffer sb=new StringBuffer();
		 if(billList!=null){
		 for (int i = 0; i < billList.size(); i++) {
			 PayInfo info=(PayInfo)billList.elementAt(i);
			 if(info!=null){
				 sb.append(info.title);
				 sb.append("：");
				 sb.append(PowerString.makeColorString(info.info, 0xffff00));
				 sb.append("\n");
			 }
		 }
		 }
		 return sb.toString();
	 }
	/**
	 * Returns false only through doPayBill; CHARGE_TYPE_BANK, CHARGE_TYPE_CMCC_MM and any type
	 * without a case fall through to true. CHARGE_DEFINE_TYPE_OFFICIAL (59) is matched here by
	 * value like the CHARGE_TYPE cases.
	 */
	public boolean doMenuAction() {
		 switch (opeType) {
		    case CHARGE_TYPE_CARD:
		    	  return doPayBill();
		    case CHARGE_TYPE_ZHIFUBAO:
		    	return doPayBill();
		    case CHARGE_TYPE_BANK:
		    	 UIHandler.alertMessage("功能尚在开发中！");
		    	 break;
		    case CHARGE_TYPE_CMCC_OFFICIAL:
		    	 return doPayBill();
			case CHARGE_TYPE_CMCC_MM:
				doCmccMMPay();
				break;
			case CHARGE_TYPE_MO9:
				return doPayBill();
			case CHARGE_TYPE_UNIPAY:
				return doPayBill();
			case CHARGE_TYPE_NEW_BANK:
				return doPayBill();
			case CHARGE_DEFINE_TYPE_OFFICIAL:
				return doPayBill();
			case CHARGE_TYPE_CMCCMM:
				return doPayBill();
		}
		 return true;
	}
	/**
	 * 短代计费
	 * @return
	 */
	public boolean doCmccMMPay() {
		return true;
	}
	
	/**
	 * 短代计费回调
	 */
	public static void doCmccMMPayBack(int defineid,String mmOrderid) {
		System.out.println("doCmccMMPayBack() defineid= "+defineid+" ,mmOrderid= "+mmOrderid);
		Message msg = new Message(11101);
		msg.putInt(defineid);
		msg.putString(mmOrderid);
		MsgHandler.sendRequest(msg);
	}
	
	public static void doCmccMMPayBackGetData(Message msg){
			// Stored MM pay info is deleted before the result byte is read, so it is gone whatever
			// the result, and both branches show the reply's text.
			com.belteria.common.Tool.doDelMMPayInfo();
        byte rs = msg.getByte();
        if (rs < 0) {
            UIHandler.alertMessage(msg.getString());
        } else {
            UIHandler.alertMessage(msg.getString());
        }
	}
	
	/**
	 * MM计费重新回调
	 */
	public static void doCheckMMPayBack(){
		MMBill mmbill = com.belteria.common.Tool.doGetMMPayInfo();
		if(mmbill!=null){
			if(mmbill.defineid!=-1 && mmbill.orderid!="" && mmbill.orderid.trim().length()!=0){
				doCmccMMPayBack(mmbill.defineid, mmbill.orderid);
			}
		}
	}
	
	/**
	 * Asks for card number and password through a form, then sends them with id; result is true
	 * only when a reply arrives, and a dismissed form (null) gives false with no request.
	 */
	public boolean doBillAction() {
    	boolean result = false;
    	
    	GameForm gameForm = GameForm.createBillForm(title, remark);
    	Message formMsg = GameForm.waitForGameForm(gameForm);
    	
    	if (formMsg != null) {
    		String cardNumber = formMsg.getString();
			String cardPassword = formMsg.getString();
			
			Message msg = MsgHandler.createPayInfoBill(id, cardNumber, cardPassword);
			if (MsgHandler.waitForRequest(msg)) {
				msg = MsgHandler.getReceiveMsg();
				if (msg != null) {
					UIHandler.alertMessage(msg.getString());
					result = true;
				}
			}
    	}

		return result;
	}
	    
	public boolean doZhiFuBaoAction() {
		boolean result = false;
		
		// aliInfo is shown before the request, so the user sees it even if the request then fails.
		UIHandler.alertMessage(aliInfo);
		Message msg =MsgHandler.createPayInfoZhiFuBao(id);
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				String url = msg.getString();
				Tool.platformRequest(url);
				result = true;
			}
		}
		
		return result;
	}
	
	/**
	 * Returns null when the form is dismissed, which doPayBill treats as failure before any
	 * network call.
	 */
	public Message doCardPutMsg(){
    	GameForm gameForm = GameForm.createBillForm(title, remark);
    	Message formMsg = GameForm.waitForGameForm(gameForm);
    	if (formMsg == null) {
    	    return null;
    	}
    	String cardNumber = formMsg.getString(); 
		String cardPassword = formMsg.getString();
		// Every *PutMsg builder writes opeType as an int, then a pair count that must equal the
		// pairs that follow (4 here).
		Message msg  = new Message(17002);	
		msg.putInt(opeType);
		msg.putInt(4);
		msg.putString("defineId");
		msg.putString(id+"");
		
		msg.putString("cardNumber");
		msg.putString(cardNumber);
		
		msg.putString("cardPassword");
		msg.putString(cardPassword);
		
		msg.putString("money");
		msg.putString(money+"");
		return msg;
	}
	
	public Message doZhiFuBaoPutMsg(){
		Message msg  = new Message(17002);
		msg.putInt(opeType);
		msg.putInt(2);
		msg.putString("defineId");
		msg.putString(id+"");
		msg.putString("money");
		msg.putString(money+"");
		return msg;
	}
	
	/**
	 * Sends only the defineId pair; doCmccMMPutMsg builds the same layout.
	 */
	public Message doDuanDaiPutMsg(){
		Message msg  = new Message(17002);
		msg.putInt(opeType);
		msg.putInt(1);
		msg.putString("defineId");
		msg.putString(id+"");
		return msg;
	}
	
	public Message doCmccMMPutMsg(){
		Message msg  = new Message(17002);
		msg.putInt(opeType);
		msg.putInt(1);
		msg.putString("defineId");
		msg.putString(id+"");
		return msg;
	}
	
	/**
	 * Same pairs as doZhiFuBaoPutMsg (defineId and money), plus a debug trace.
	 */
	public Message doMO9PutMsg(){
		Message msg  = new Message(17002);
		msg.putInt(opeType);
		msg.putInt(2);
		msg.putString("defineId");
		msg.putString(id+"");
		msg.putString("money");
		msg.putString(money+"");
		Tool.debug("PayInfo.doCmccMMPutMsg() opeType = "+opeType+" ,id= "+id);
		return msg;
	}
	
	/**
	 * Either opens the follow-up UI (processId not -1, or the official type) or sends a 17002
	 * request and acts on its parameters. True means the UI opened, the URL was opened, or the
	 * reply was positive and the action ran; a cancelled SMS confirmation resets it to false.
	 */
	public boolean doPayBill(){
		boolean result = false;
        Message msg = null;

		if(processId!=-1|| CHARGE_DEFINE_TYPE_OFFICIAL==opeType){
            UIHandler.createPayInfoListUI2(this);
        	result = true;
        }else{
        	// Types with no case here leave msg null and return false. For example,
        	// CHARGE_TYPE_UNIPAY with processId -1 reaches this switch from doMenuAction and
        	// returns false.
        	switch (opeType) {
        	case CHARGE_TYPE_CARD://点卡
        		msg = doCardPutMsg();
        		break;
        		
        		
        	case CHARGE_TYPE_ZHIFUBAO://支付宝
        		msg = doZhiFuBaoPutMsg();
        		break;
        	case CHARGE_TYPE_CMCC_OFFICIAL://端代
        		msg = doDuanDaiPutMsg();
        		break;
        	case CHARGE_TYPE_MO9://MO9
        		msg = doMO9PutMsg();
        		break;
        	case CHARGE_TYPE_NEW_BANK://新的银联网关
        		// The new bank gateway needs no request: remark is opened as the address and the
        		// method reports success.
        		Tool.platformRequest(remark);
        		return true;
        	case CHARGE_TYPE_CMCCMM://MM购买
        		msg = doCmccMMPutMsg();
        		break;
        	
    		}
        	if(msg==null){
        		return false;
        	}
        	if(!MsgHandler.waitForRequest(msg)){
        		return false;
        	}else{
        		msg = MsgHandler.getReceiveMsg();
        		if(msg==null){
        			return false;
        		}
        	}
        	
    		// Reply layout: result int (negative means error text follows), a string and an int
    		// both read only to skip them, then a count of key/value pairs.
    		int rs = msg.getInt();
    		if(rs<0){
    			UIHandler.alertMessage(msg.getString());
    			return false;
    		}else{
    			msg.getString();
    			
    			msg.getInt();
    			int paramsize = msg.getInt();

    			// All parameters start empty, so a key the server omits reaches the channel action
    			// as an empty string.
    			String Cardmessage = "", sig = "", partner = "", seller = "", outTradeNo = "", subject = "", body = "",
    					total_fee = "", notify_url = "", description = "", instruction="", mm_paycode="",
    					mm_orderCount = "", mm_data = "", mo9_address = "";
    			// Keys with empty branches are consumed only to keep the reader aligned. The cmcc_
    			// keys use endsWith, so any prefix before those names also matches.
    			for (int j = 0; j < paramsize; j++) {
    				String strKey = msg.getString();
    				String strValue = msg.getString();
    				if (strKey.equals("Cardmessage")) {
    					Cardmessage = strValue;
    				} else if (strKey.equals("sig")) {
    					sig = strValue;
    				} else if (strKey.equals("partner")) {
    					partner = strValue;
    				} else if (strKey.equals("seller")) {
    					seller = strValue;
    				} else if (strKey.equals("outTradeNo")) {
    					outTradeNo = strValue;
    				} else if (strKey.equals("subject")) {
    					subject = strValue;
    				} else if (strKey.equals("body")) {
    					body = strValue;
    				} else if (strKey.equals("total_fee")) {
    					total_fee = strValue;
    				} else if (strKey.equals("notify_url")) {
    					notify_url = strValue;
    				} else if (strKey.equals("description")) {
    					description = strValue;
    				} else if (strKey.equals("instruction")) {
    					instruction = strValue;
    				} else if (strKey.equals("mm_paycode")){
    					mm_paycode = strValue;
    				} else if (strKey.equals("mm_orderCount")){
    					mm_orderCount = strValue;
    				} else if (strKey.equals("mm_data")){
    					mm_data = strValue;
    				} else if (strKey.endsWith("cmcc_useSms")){
    					
    				} else if (strKey.endsWith("cmcc_isRepeated")){
    					
    				} else if (strKey.endsWith("cmcc_userId")){
    					
    				} else if (strKey.endsWith("cmcc_billingIndex")){
    					
    				} else if (strKey.endsWith("cmcc_cpParam")){
    					
    				} else if (strKey.equals("mo9_pay_to_email")){
    					
    				} else if (strKey.equals("mo9_version")){
    					
    				} else if (strKey.equals("mo9_notify_url")){
    					
    				} else if (strKey.equals("mo9_invoice")){
    					
    				} else if (strKey.equals("mo9_payer_id")){

    				} else if (strKey.equals("mo9_lc")){

    				} else if (strKey.equals("mo9_amount")){

    				} else if (strKey.equals("mo9_currency")){

    				} else if (strKey.equals("mo9_item_name")){

    				} else if (strKey.equals("mo9_app_id")){

    				} else if (strKey.equals("mo9_sign")){

    				} else if (strKey.equals("mo9_url")){

    				} else if (strKey.equals("mo9_address")){
    					mo9_address = strValue; 
    				}

    			
    			}
    			
    			// Success is set before the channel action; only the CMCC_OFFICIAL cancel below
    			// turns it back to false.
    			result = true;
    			switch (opeType) {
    				case CHARGE_TYPE_CARD:
    					UIHandler.alertMessage(Cardmessage);
    					break;
    				case CHARGE_TYPE_ZHIFUBAO:
    					
    					// The seven order fields build the order string, which is paid together
    					// with the server's sig.
    					String orderInfo = AlipayManager.getOrderInfo(partner, seller, outTradeNo,
    			                subject, body, total_fee, notify_url);
    			        AlipayManager.doPay(orderInfo, sig);
    			        break;
    				case CHARGE_TYPE_CMCC_OFFICIAL://官方端代
    					int askResult = UIHandler.waitForTwiceSureUI(GameText.getText(15), description, 6);
                	    // ANSWER_CANCEL cancels, and any other answer sends the instruction by
                	    // SMS.
                	    if (askResult == UIHandler.ANSWER_CANCEL) {
                	        result = false;
                	        break;
                	    } else {  
                	    	com.belteria.common.Tool.doSendMsg(instruction);
                	    }
    					break;
    				case CHARGE_TYPE_MO9:
    					Tool.platformRequest(mo9_address);
    					break;
    				case CHARGE_TYPE_CMCCMM:
    					// The static defineid is set before doPay, so MMBillManage holds this
    					// entry's id during the payment.
    					MMBillManage.defineid = id;
    					MMBillManage.doPay(mm_paycode,Tool.parseInt(mm_orderCount),mm_data);
    					break;
    			}
    		}
        }
		return result;
	}
	
	/**
	 * Sends 17007 and, only when the reply's flag is true, reads a text and passes it to doMo9Pay
	 * with a confirmation prompt.
	 */
	public static void doMo9Show(){
		Message msg = new Message(17007);
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				boolean isUpdate = msg.getBoolean();
				if(isUpdate){
					String info = msg.getString();
					doMo9Pay(true, info);
				}
			}
		}
	}
	
	/**
	 * With isAsk false the request goes out without a prompt. The 17006 reply has the same layout
	 * as in doPayBill, but only mo9_address is kept and opened; a negative result shows the error
	 * text instead.
	 */
	public static void doMo9Pay(boolean isAsk, String info){
		if(isAsk){
			int askResult = UIHandler.waitForTwiceSureUI("MO9快捷支付", info, 3);
			
			// only a confirmed answer continues to the payment request
			if(askResult!=UIHandler.ANSWER_SURE){
				return;
			}
		}
		
		Message msg = new Message(17006);
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				int rs = msg.getInt();
				if(rs<0){
					UIHandler.alertMessage(msg.getString());
					return ;
				}else{
					msg.getString();
	    			msg.getInt();
	    			int paramsize = msg.getInt();
	    			String mo9_address = "";
	    			for (int j = 0; j < paramsize; j++) {
	    				String strKey = msg.getString();
	    				String strValue = msg.getString();
	    				if (strKey.equals("mo9_address")) {
	    					mo9_address = strValue;
	    				}
	    			}
	    			Tool.platformRequest(mo9_address);
					return;
				}
			}
		}
	}

	/**
	 * Returns the live Vector held by this object, so callers see the list that the next
	 * getNewOnlyInstance call on this object replaces.
	 */
	public Vector getBillList() {
		return billList;
	}
	public String getTitle() {
		return title;
	}

	public String getInfo() {
		return info;
	}

	
	
}
