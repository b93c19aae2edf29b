/*
 * Parses a room-price reply into the public HotelPrice: each object in response.Rooms becomes a
 * Room with an optional description and a list of rate plans, and each rate plan carries its
 * prepay, booking and guarantee rule lists. Every lookup uses opt* calls, so missing arrays or
 * non-object elements are skipped rather than thrown, and missing strings become "". Rooms go into
 * rooms.roomList and plans into room.ratePlans in array order, and nothing is cleared, so a second
 * call appends to the same lists.
 */
package com.velralio.businesstravel.hotelapi;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import com.velralio.businesstravel.api.response.BaseJsonResponseHandler;
import com.velralio.businesstravel.model.HotelPrice;

public class RoomListHandler extends BaseJsonResponseHandler
{
    /**
     * Created once per handler; onSuccess never replaces it, it only adds rooms to its roomList.
     */
    public HotelPrice rooms = new HotelPrice();

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) throws Throwable
    {

        response = response.optJSONObject("response");
        if (response != null)
        {

            JSONArray rms = response.optJSONArray("Rooms");
            if (rms != null)
            {

                for (int i = 0; i < rms.length(); i++)
                {

                    // A non-object entry is skipped, so roomList can hold fewer rooms than the
                    // Rooms array has elements.
                    JSONObject entry = rms.optJSONObject(i);
                    if (entry != null)
                    {

                        HotelPrice.Room room = new HotelPrice.Room();

                        // Keys here are mixed case ("RoomName", "RoomId") while image and desction
                        // are lower case; org.json lookups are case-sensitive, so each must match
                        // the reply exactly.
                        room.roomName = entry.optString("RoomName", "");

                        room.roomId = entry.optString("RoomId", "");

                        room.image = entry.optString("image", "");

                        // optString turns any value into text: a nested object yields its JSON
                        // text, and a boolean false yields "false", which the check below treats
                        // the same as "False".
                        room.descriptionText = entry.optString("desction", "");

                        // the server sends "False" when a room has no description
                        if (room.descriptionText.equalsIgnoreCase("False"))
                        {
                            room.description = null;
                        }
                        else
                        {

                            // Reached when desction is not the false flag; a string or number here
                            // makes optJSONObject return null, so description stays null unless
                            // desction is an object.
                            JSONObject desc = entry.optJSONObject("desction");
                            if (desc != null)
                            {

                                HotelPrice.RoomDescription description =
                                    new HotelPrice.RoomDescription();

                                description.roomArea = desc.optString("roomarea", "");

                                description.broadnetAccess = desc.optString("broadnetaccess", "");

                                description.bedType = desc.optString("bedtype", "");

                                description.broadnetFee = desc.optString("broadnetfee", "");

                                description.roomFloor = desc.optString("roomfloor", "");

                                description.comments = desc.optString("comments", "");

                                description.description = desc.optString("description", "");

                                room.description = description;

                            }
                            else
                            {
                                room.description = null;
                            }

                        }

                        // Rate plans are read whether or not a description was found; a room
                        // without a RatePlans array is still added, just with no plans appended.
                        JSONArray plans = entry.optJSONArray("RatePlans");
                        if (plans != null)
                        {

                            for (int j = 0; j < plans.length(); j++)
                            {

                                // Non-object plan elements are skipped.
                                JSONObject plan = plans.optJSONObject(j);
                                if (plan != null)
                                {

                                    HotelPrice.RatePlanInfo rateplan = new HotelPrice.RatePlanInfo();

                                    // RoomName is read again from the plan itself rather than
                                    // copied from the room, so a plan's name can differ from its
                                    // room's.
                                    rateplan.roomName = plan.optString("RoomName", "");

                                    // Every plan of a room points at the same RoomDescription
                                    // object, or null, so a change made through one plan shows in
                                    // the room and in all its sibling plans.
                                    rateplan.roomDescription = room.description;// 使用关联对象

                                    rateplan.roomTypeId = plan.optString("RoomTypeId", "");

                                    rateplan.averageRate = plan.optString("AverageRate", "");

                                    rateplan.totalRate = plan.optString("TotalRate", "");

                                    rateplan.bonus = plan.optString("Bonus", "");

                                    rateplan.totalBonus = plan.optString("TotalBonus", "");

                                    rateplan.paymentType = plan.optString("PaymentType", "");

                                    rateplan.customerType = plan.optString("CustomerType", "");

                                    rateplan.rateId = plan.optString("RateId", "");

                                    rateplan.nrpName = plan.optString("nrpname", "");

                                    rateplan.rateName = plan.optString("RateName", "");

                                    rateplan.status = plan.optString("Status", "");

                                    rateplan.breakfast = plan.optString("BreakFast", "");

                                    rateplan.minBooking = plan.optString("MinBooking", "");

                                    rateplan.maxBooking = plan.optString("MaxBooking", "");

                                    // GuaranteeRuleIds and PrepayRuleIds are kept as raw strings;
                                    // the rule objects are read separately from the arrays below
                                    // and are not matched to these ids here.
                                    rateplan.guaranteeRuleIds = plan.optString("GuaranteeRuleIds", "");

                                    rateplan.prepayRuleIds = plan.optString("PrepayRuleIds", "");

                                    // Each prepay rule keeps only its Description, and a
                                    // PrepayRule is created only for object elements.
                                    JSONArray payruls = plan.optJSONArray("PrepayRules");
                                    if (payruls != null)
                                    {
                                        for (int g = 0; g < payruls.length(); g++)
                                        {

                                            JSONObject unit = payruls.optJSONObject(g);
                                            if (unit != null)
                                            {

                                                HotelPrice.PrepayRule rule = new HotelPrice.PrepayRule();

                                                rule.description = unit.optString("Description", "");

                                                rateplan.prepayRules.add(rule);
                                            }
                                        }
                                    }
                                    JSONArray bookRul = plan.optJSONArray("BookingRules");
                                    if (bookRul != null)
                                    {

                                        for (int h = 0; h < bookRul.length(); h++)
                                        {

                                            // Unlike the prepay loop, the BookingRule is created
                                            // before the element check and simply dropped when the
                                            // element is not an object.
                                            HotelPrice.BookingRule rule = new HotelPrice.BookingRule();

                                            JSONObject unit = bookRul.optJSONObject(h);
                                            if (unit != null)
                                            {

                                                rule.description = unit.optString("Description", "");

                                                rule.typeCode = unit.optString("TypeCode", "");

                                                rateplan.bookingRules.add(rule);

                                            }

                                        }

                                    }
                                    JSONArray gurterules = plan.optJSONArray("GuaranteeRules");
                                    if (gurterules != null)
                                    {

                                        for (int j1 = 0; j1 < gurterules.length(); j1++)
                                        {

                                            HotelPrice.GuaranteeRule rule = new HotelPrice.GuaranteeRule();

                                            JSONObject unit = gurterules.optJSONObject(j1);
                                            if (unit != null)
                                            {

                                                // StartDate and EndDate use optString without a
                                                // fallback, which in org.json still gives "" when
                                                // absent, matching the other fields.
                                                rule.startDate = unit.optString("StartDate");

                                                rule.endDate = unit.optString("EndDate");

                                                rule.dateType = unit.optString("DateType", "");

                                                rule.weekSet = unit.optString("WeekSet", "");

                                                rule.amount = unit.optString("Amount", "");

                                                rule.description = unit.optString("Description", "");

                                                rule.startTime = unit.optString("StartTime", "");

                                                rule.endTime = unit.optString("EndTime", "");

                                                rule.guaranteeType = unit.optString("GuaranteeType", "");

                                                rule.isAmountGuarantee = unit.optString("IsAmountGuarantee", "");

                                                rule.isTimeGuarantee = unit.optString("IsTimeGuarantee", "");

                                                rateplan.guaranteeRules.add(rule);

                                            }
                                        }
                                    }

                                    // The plan is added only after its three rule lists are read,
                                    // so ratePlans receives fully built plans.
                                    room.ratePlans.add(rateplan);
                                }

                            }
                        }
                        // The room is added last, after its description and all of its plans are
                        // attached.
                        this.rooms.roomList.add(room);
                    }

                }

            }
        }
    }
}
