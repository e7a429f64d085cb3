/*
 * Checks hotel room prices and stock across the days of a stay and regroups per-day room data by
 * date. Room lists feed checkRoomIsChai, which reports uneven daily prices or a sold-out day, and
 * getOrderItemView, which builds one OrderViewItem per date formatted by dateFormat. The remaining
 * checks compare, per rid, the values first seen against later days: checkHotelRoom and
 * checkHotelRoomStrategy return true on a difference, while checkRoomAddMunber returns false and
 * shows a toast. Each call works on its own local maps.
 */
package com.lanvibex.wanandroid.ui.activity.helper;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.lanvibex.wanandroid.model.VO.HotelRoomStrategy;
import com.lanvibex.wanandroid.model.VO.Room;
import com.lanvibex.wanandroid.mvp.model.bean.OrderViewItem;
import com.lanvibex.wanandroid.mvp.model.bean.OrderViewItemRoom;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;

/**
 * 房型库存价格校验
 */
public class RoomCheck {
    /**
     * Static, so one map lives for the whole process and is reachable from any caller.
     */
    public static HashMap<String, String> roompics = new HashMap<>();

    /**
     * 价格为空或各天价格不一致时返回 true
     */
    private static boolean roomPriceDiffers(List<Room.PricesBean> datas) {
        // Null or empty lists count as consistent; otherwise the first day's price is the
        // reference, so prices "200", "200", "180" return true at the third entry.
        if (datas == null || datas.size() == 0) {
            return false;
        } else {
            String price = datas.get(0).getPrice();
            if (TextUtils.isEmpty(price)) {
                return true;
            }
            for (Room.PricesBean data : datas) {
                if (!price.equals(data.getPrice())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True as soon as any day's number is exactly the string "0"; other strings, including "00" or
     * empty, are not treated as sold out.
     */
    private static boolean roomStockNone(List<Room.StockBean> datas) {
        for (Room.StockBean bean : datas) {
            //有一天的库存为0，就是这一天的流量满了
            if ("0".equals(bean.getNumber())) {
                return true;
            }
        }
        return false;
    }

    //如果出现拆单返回true
    public static boolean checkRoomIsChai(List<Room> datas) {
        // Returns on the first room with uneven prices or a sold-out day; an empty list gives
        // false.
        for (Room data : datas) {
            //如果该房型同一个日期的价格不一样就是出现了拆单
            if (roomPriceDiffers(data.getPrices())) {
                return true;
            }
            //如果有0的库存就也要拆单处理
            if (roomStockNone(data.getStock())) {
                return true;
            }
        }

        return false;
    }


    //获取每天每个房型的信息
    public static List<OrderViewItem> getOrderItemView(List<Room> datas) {
        // Works in three passes: one OrderViewItemRoom per room per priced day keyed "date:rid",
        // then stock filled into those entries, then the entries grouped by their date part.
        List<OrderViewItem> list = new ArrayList<>();
        // Linked maps keep first-insertion order, so the result lists days in the order they were
        // first met in the rooms' price lists, not sorted by date.
        HashMap<String, List<OrderViewItemRoom>> mapList = new LinkedHashMap<>();
        HashMap<String, OrderViewItemRoom> map2 = new LinkedHashMap<>();
        boolean addChuan = false;
        for (Room room : datas) {
            if (room.getPrices() == null || room.getPrices().size() == 0) {
                //进这里过这个房型里不能预订
            } else {
                for (Room.PricesBean data : room.getPrices()) {
                    // A positive bprice marks that day as allowing an extra bed; zero or negative
                    // leaves addChuan false, since it is reset for each price entry.
                    if (Double.valueOf(data.getBprice()) > 0) {
                        addChuan = true;
                    } else {
                        addChuan = false;
                    }
                    OrderViewItemRoom itemRoom = new OrderViewItemRoom(room.getRid(), room.getHotel_id(), 0, data.getPrice(), data.getBprice(),
                            0, room.getRoom_name(), 0, 1, addChuan, "", 0, "");
                    // A second price for the same date and rid replaces the first entry but keeps
                    // its original position in the map.
                    String key2 = dateFormat(data.getDaytime()) + ":" + room.getRid();
                    map2.put(key2, itemRoom);
                }
            }

        }
        //再循环一次,把库存填入已有价格的房型
        for (Room room : datas) {
            for (Room.StockBean data : room.getStock()) {
                String key = dateFormat(data.getNdate()) + ":" + room.getRid();
                // Stock days with no matching price entry are skipped, so stock never creates a
                // new day or room.
                if (map2.containsKey(key)) {
                    // 这里赋值
                    map2.get(key).setStock(Integer.valueOf(data.getNumber()));
                }
            }
        }

        //通过日期,找出里面的房型
        Set<Map.Entry<String, OrderViewItemRoom>> entries = map2.entrySet();
        Iterator<Map.Entry<String, OrderViewItemRoom>> iteratorMap = entries.iterator();
        while (iteratorMap.hasNext()) {
            Map.Entry<String, OrderViewItemRoom> next = iteratorMap.next();
            // The yyyy-MM-dd part holds no colon, so the first piece of the split is the date even
            // if a rid contains one.
            String date = next.getKey().split(":")[0];
            if (!mapList.containsKey(date)) {
                mapList.put(date, new ArrayList<>());
            }
            mapList.get(date).add(next.getValue());
        }

        Set<Map.Entry<String, List<OrderViewItemRoom>>> entries2 = mapList.entrySet();
        Iterator<Map.Entry<String, List<OrderViewItemRoom>>> iteratorMapList = entries2.iterator();
        while (iteratorMapList.hasNext()) {
            Map.Entry<String, List<OrderViewItemRoom>> next = iteratorMapList.next();
            list.add(new OrderViewItem(next.getKey(), next.getValue()));
        }

        return list;
    }

    //unix转换正常日期
    public static String dateFormat(String value) {
        // value is Unix seconds; it is turned into milliseconds and one extra second is added
        // before formatting as a Shanghai-time day, so a timestamp one second before Shanghai
        // midnight formats as the next day.
        long unix = ((Long.valueOf(value) * 1000) + 1000L);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        sf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return sf.format(Long.valueOf(unix));
    }


    public static boolean checkHotelRoom(List<OrderViewItem> datas) {
        // Null or empty input reports no difference.
        if (datas == null || datas.size() == 0) {
            return false;
        }
        HashMap<String, String> roomPrice = new HashMap<>();
        HashMap<String, Integer> roomSize = new HashMap<>();

        // -1 means no day seen yet; the first day's room count (0 for a null list) becomes the
        // reference every later day must match.
        int dateRoomSize = -1;
        for (OrderViewItem item : datas) {
            List<OrderViewItemRoom> rooms = item.getRooms();

            if (dateRoomSize == -1) {
                dateRoomSize = rooms == null ? 0 : rooms.size();
            } else {
                int curRoomSize = rooms == null ? 0 : rooms.size();
                if (dateRoomSize != curRoomSize) {
                    return true;
                }
            }
            if (rooms != null) {
                for (OrderViewItemRoom room : rooms) {
                    String key = room.getRid();
                    // For each rid the first price and room number seen are kept; a later day with
                    // another value returns true, e.g. rid A at "100" on day one and "120" on day
                    // two.
                    if (roomPrice.containsKey(key)) {

                        String thisRoomPrice = roomPrice.get(room.getRid());
                        if (!thisRoomPrice.equals(room.getPrice())) {
                            return true;
                        }
                    } else {
                        roomPrice.put(room.getRid(), room.getPrice());
                    }


                    if (roomSize.containsKey(key)) {
                        Integer thisRoomSize = roomSize.get(room.getRid());
                        if (thisRoomSize.intValue() != room.getRoomNumber()) {
                            return true;
                        }
                    } else {
                        roomSize.put(room.getRid(), room.getRoomNumber());
                    }
                }
            }
        }

        return false;

    }


    /**
     * 选中订单, 多天选择房型不能出现差异
     */
    public static boolean checkHotelRoomStrategy(List<HotelRoomStrategy> datas) {
        // Same scheme as checkHotelRoom, but over HotelRoomStrategy values and comparing price and
        // stock per rid.
        if (datas == null || datas.size() == 0) {
            return false;
        }
        HashMap<String, String> price = new HashMap<>();
        HashMap<String, Integer> stock = new HashMap<>();

        int valueSize = -1;

        for (HotelRoomStrategy data : datas) {
            // Each day's value count is compared with the previous day's; since any change returns
            // at once, this amounts to comparing with the first day.
            if (valueSize != -1 && data.getValue().size() != valueSize) {
                return true;
            }
            valueSize = data.getValue().size();
            for (HotelRoomStrategy.ValueBean room : data.getValue()) {
                String key = room.getRid();
                if (price.containsKey(key)) {
                    String roomPrice = price.get(room.getRid());
                    if (!roomPrice.equals(room.getPrice())) {
                        return true;
                    }
                } else {
                    price.put(room.getRid(), room.getPrice());
                }

                if (stock.containsKey(key)) {

                    int roomstock = stock.get(room.getRid());
                    if (roomstock != room.getStock()) {
                        return true;
                    }
                } else {
                    stock.put(room.getRid(), room.getStock());
                }
            }
        }
        return false;
    }

    /**
     * 校验多天中同一房型的价格、订房数和加床数是否一致
     */
    public static boolean checkRoomAddMunber(@NotNull List<OrderViewItem> data) {
        HashMap<String, String> roomPrice = new HashMap<>();
        HashMap<String, Integer> roomData = new HashMap<>();
        HashMap<String, Integer> bedData = new HashMap<>();


        int dateRoomSize = -1;
        for (OrderViewItem item : data) {
            if (dateRoomSize == -1) {
                dateRoomSize = item.getRooms() == null ? 0 : item.getRooms().size();
            } else {
                int curRoomSize = item.getRooms() == null ? 0 : item.getRooms().size();
                if (dateRoomSize != curRoomSize) {
                    // A different room count between days is reported as a room type lacking data.
                    ToastUtils.showShort("存在房型没有数据,不能收起");
                    return false;
                }
            }

            for (OrderViewItemRoom room : item.getRooms()) {
                String key = room.getRid();
                if (roomPrice.containsKey(key)) {
                    String thisRoomPrice = roomPrice.get(room.getRid());
                    if (!thisRoomPrice.equals(room.getPrice())) {
                        ToastUtils.showShort("同一个房型价格不一致,不能收起");
                        return false;
                    }
                } else {
                    roomPrice.put(room.getRid(), room.getPrice());
                }

                if (roomData.containsKey(key)) {
                    Integer thisRoomSize = roomData.get(room.getRid());
                    if (thisRoomSize.intValue() != room.getRoomNumber()) {
                        ToastUtils.showShort("同一个房型订房数不一致,不能收起");
                        return false;
                    }
                } else {
                    roomData.put(room.getRid(), room.getRoomNumber());
                }


                // Extra-bed count is the third value kept per rid and compared against later days.
                if (bedData.containsKey(key)) {
                    Integer thisBedSize = bedData.get(room.getRid());
                    if (thisBedSize.intValue() != room.getChuanSize()) {
                        ToastUtils.showShort("同一个房型价格不一致,不能收起");
                        return false;
                    }
                } else {
                    bedData.put(room.getRid(), room.getChuanSize());
                }
            }

        }
        return true;
    }


}
