/*
 * Maps three-digit mobile country codes, stored as strings, to CountryModel entries that hold a
 * Chinese name and an English name. The constructor builds the table into a static field, so each
 * new instance replaces the shared map. Several countries own more than one code and get one entry
 * per code, each with the same names.
 */
package app.core;

import com.torleren.unifi.model.CountryModel;

import java.util.HashMap;

public final class MccCountryTable {
    /**
     * A raw HashMap keyed by String, so a lookup must pass the code as text such as "460". An
     * Integer 460 would find nothing.
     */
    private static HashMap countriesByMcc;

    public MccCountryTable() {
        countriesByMcc = new HashMap();
        // Greater China and East Asia come first. 460 and 461 both give China, and 440 and 441
        // both give Japan.
        countriesByMcc.put("460", new CountryModel("中国", "China"));
        countriesByMcc.put("461", new CountryModel("中国", "China"));
        countriesByMcc.put("454", new CountryModel("香港", "Hong Kong"));
        countriesByMcc.put("455", new CountryModel("澳门", "Macao"));
        countriesByMcc.put("466", new CountryModel("台湾", "Taiwan"));
        countriesByMcc.put("525", new CountryModel("新加坡", "Singapore"));
        countriesByMcc.put("440", new CountryModel("日本", "Japan"));
        countriesByMcc.put("441", new CountryModel("日本", "Japan"));
        countriesByMcc.put("450", new CountryModel("韩国", "South Korea"));
        // Southeast Asian codes, one code per country.
        countriesByMcc.put("520", new CountryModel("泰国", "Thailand"));
        countriesByMcc.put("502", new CountryModel("马来西亚", "Malaysia"));
        countriesByMcc.put("510", new CountryModel("印度尼西亚", "Indonesia"));
        countriesByMcc.put("515", new CountryModel("菲律宾", "Philippines"));
        // India owns three codes, 404 to 406, each with its own entry carrying equal names.
        countriesByMcc.put("404", new CountryModel("印度", "India"));
        countriesByMcc.put("405", new CountryModel("印度", "India"));
        countriesByMcc.put("406", new CountryModel("印度", "India"));
        countriesByMcc.put("456", new CountryModel("柬埔寨", "Cambodia"));
        countriesByMcc.put("452", new CountryModel("越南", "Vietnam"));
        countriesByMcc.put("414", new CountryModel("缅甸", "Myanmar"));
        // Codes 310 through 316 all map to America, so a reverse search by name would find seven
        // keys.
        countriesByMcc.put("310", new CountryModel("美国", "America"));
        countriesByMcc.put("311", new CountryModel("美国", "America"));
        countriesByMcc.put("312", new CountryModel("美国", "America"));
        countriesByMcc.put("313", new CountryModel("美国", "America"));
        countriesByMcc.put("314", new CountryModel("美国", "America"));
        countriesByMcc.put("315", new CountryModel("美国", "America"));
        countriesByMcc.put("316", new CountryModel("美国", "America"));
        // Canada and Mexico complete North America; New Zealand and Australia follow.
        countriesByMcc.put("302", new CountryModel("加拿大", "Canada"));
        countriesByMcc.put("334", new CountryModel("墨西哥", "Mexico"));
        countriesByMcc.put("530", new CountryModel("新西兰", "New Zealand"));
        countriesByMcc.put("505", new CountryModel("澳大利亚", "Australia"));
        // European codes follow, mostly in the 2xx range. 234 and 235 both give United Kingdom.
        countriesByMcc.put("208", new CountryModel("法国", "France"));
        countriesByMcc.put("262", new CountryModel("德国", "Germany"));
        countriesByMcc.put("222", new CountryModel("意大利", "Italy"));
        countriesByMcc.put("204", new CountryModel("荷兰", "Netherlands"));
        countriesByMcc.put("206", new CountryModel("比利时", "Belgium"));
        countriesByMcc.put("270", new CountryModel("卢森堡", "Luxembourg"));
        countriesByMcc.put("234", new CountryModel("英国", "United Kingdom"));
        countriesByMcc.put("235", new CountryModel("英国", "United Kingdom"));
        countriesByMcc.put("238", new CountryModel("丹麦", "Denmark"));
        countriesByMcc.put("272", new CountryModel("爱尔兰", "Ireland"));
        countriesByMcc.put("202", new CountryModel("希腊", "Greece"));
        countriesByMcc.put("268", new CountryModel("葡萄牙", "Portugal"));
        countriesByMcc.put("214", new CountryModel("西班牙", "Spain"));
        countriesByMcc.put("232", new CountryModel("奥地利", "Austria"));
        countriesByMcc.put("240", new CountryModel("瑞典", "Sweden"));
        countriesByMcc.put("244", new CountryModel("芬兰", "Finland"));
        countriesByMcc.put("278", new CountryModel("马耳他", "Malta"));
        countriesByMcc.put("280", new CountryModel("塞浦路斯", "Cyprus"));
        countriesByMcc.put("230", new CountryModel("捷克", "Czech"));
        countriesByMcc.put("231", new CountryModel("斯洛伐克", "Slovak"));
        countriesByMcc.put("260", new CountryModel("波兰", "Poland"));
        countriesByMcc.put("216", new CountryModel("匈牙利", "Hungary"));
        countriesByMcc.put("293", new CountryModel("斯洛文尼亚", "Slovenia"));
        countriesByMcc.put("248", new CountryModel("爱沙尼亚", "Estonia"));
        countriesByMcc.put("247", new CountryModel("拉脱维亚", "Latvia"));
        countriesByMcc.put("246", new CountryModel("立陶宛", "Lithuania"));
        countriesByMcc.put("284", new CountryModel("保加利亚", "Bulgaria"));
        countriesByMcc.put("226", new CountryModel("罗马尼亚", "Romania"));
        // Insertion order has no effect on a HashMap, so placing 425 among the European codes
        // changes nothing.
        countriesByMcc.put("425", new CountryModel("以色列", "Israel"));
        countriesByMcc.put("228", new CountryModel("瑞士", "Switzerland"));
        countriesByMcc.put("286", new CountryModel("土耳其", "Turkey"));
        countriesByMcc.put("242", new CountryModel("挪威", "Norway"));
        countriesByMcc.put("255", new CountryModel("乌克兰", "Ukraine"));
        countriesByMcc.put("219", new CountryModel("克罗地亚", "Croatia"));
        // A code absent from the table makes get return null.
        countriesByMcc.put("250", new CountryModel("俄罗斯", "Russia"));
    }
}
