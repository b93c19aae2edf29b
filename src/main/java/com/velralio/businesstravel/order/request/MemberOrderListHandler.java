/*
 * Parses a page of the member's orders. The "response" object supplies the total count and an
 * "info" array, and each array element becomes an OrderInfo appended to orderList. Every string
 * field falls back to "" when its key is missing.
 */
package com.velralio.businesstravel.order.request;

import com.velralio.businesstravel.api.response.BaseJsonResponseHandler;
import com.velralio.businesstravel.model.OrderInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class MemberOrderListHandler extends BaseJsonResponseHandler {

    /**
     * Filled in response order and never cleared, so a handler reused for a second response
     * appends that page after the first.
     */
    public List<OrderInfo> orderList = new ArrayList<OrderInfo>();
    /**
     * Taken from count and independent of how many items orderList holds; optInt yields 0 when
     * count is absent or not numeric.
     */
    public int totalCount = 0;

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) throws Throwable {
        JSONObject json = response.optJSONObject("response");
        totalCount = json.optInt("count");
        JSONArray jsonArray = json.optJSONArray("info");
        // An empty info array leaves orderList empty, while totalCount may still be non-zero.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject result = jsonArray.optJSONObject(i);
            OrderInfo o = new OrderInfo();
            // orderNumber, hotelId and orderId are read from three separate keys, so they can hold
            // different values.
            o.orderNumber = result.optString("elongorderid", "");
            o.hotelId = result.optString("elonghotelid", "");
            o.orderId = result.optString("orderid", "");// 订单号
            o.orderTime = result.optString("createtime", "");// 订单生成时间
            o.orderStatus = result.optString("orderstate", "");// 订单状态文字
            o.hotelName = result.optString("hotelname", "");// 酒店名称
            o.hotelPhone = result.optString("phone", "");// 酒店电话
            o.hotelAddress = result.optString("address", "");// 酒店地址
            o.roomType = result.optString("roomname", "");// 房型名
            o.roomNum = result.optString("roomnum", "");// 房间数
            o.contactName = result.optString("contactname", "");// 入住人姓名
            o.contactPhone = result.optString("contactmobile", "");// 入住人电话
            o.checkInTime = result.optString("startdate", "");// 入住时间
            o.checkOutTime = result.optString("enddate", "");// 离开时间
            o.reservedTo = result.optString("latestarrival", "");// 最后到店时间
            o.hotelPrice = result.optString("totalprice", "");// 价格
            // fanMoney, cancelFlag, statusNum, orderType, recordStatus and recordLength keep the
            // server's raw strings; nothing here converts them to numbers or flags.
            o.fanMoney = result.optString("totalbonus", "");
            o.googleLat = result.optString("googlelat", "");// 纬度
            o.googleLng = result.optString("googlelon", "");// 经度
            o.cancelFlag = result.optString("cancel", "");
            o.notice = result.optString("notice", "");// 温馨提醒
            o.statusNum = result.optString("statusnum", "");
            o.orderType = result.optString("canvoice", "");
            o.recordStatus = result.optString("isvoice", "");
            o.recordUrl = result.optString("voiceurl", "");// 语音下载地址
            o.recordLength = result.optString("voicetime", "");
            JSONObject shareinfo = result.optJSONObject("shareinfo");
            o.shareInfo.imageUrl = shareinfo.optString("imageurl", "");
            o.shareInfo.content = shareinfo.optString("content", "");
            o.shareInfo.title = shareinfo.optString("title", "");
            // shareUrl uses the one-argument optString, which also returns "" when the key is
            // missing.
            o.shareInfo.shareUrl = shareinfo.optString("shareurl");
            JSONObject shareinfo2 = result.optJSONObject("shareinfo");
            o.extraShareInfo.imageUrl = shareinfo2.optString("imageurl", "");
            o.extraShareInfo.content = shareinfo2.optString("content", "");
            o.extraShareInfo.title = shareinfo2.optString("title", "");
            o.extraShareInfo.shareUrl = shareinfo2.optString("shareurl");
            orderList.add(o);
        }

    }

}
