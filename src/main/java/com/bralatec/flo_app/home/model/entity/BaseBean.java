/*
 * Converts between integer codes and fixed labels in both directions, for language level (codes 0
 * to 7) and sex (codes 0 to 2), for the beans that extend it. Each lookup rebuilds its table, so
 * no state is kept between calls.
 */
package com.bralatec.flo_app.home.model.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BaseBean implements Serializable {
    /**
     * 获取对应的语言等级
     */
    public String getLanguageLevelChange(int id){
        // An id outside 0 to 7 is not a key, so Map.get returns null.
        return  setLanguaLevelMap().get(id);
    }
    /**
     * 匹配对应的id
     */
    public  int getLanguageLevelChange(String str){
        // id stays 0 when no label matches or str is null, which is the same result as the first
        // entry. The labels are distinct, so at most one key matches.
        int id=0;
        Map<Integer,String> map=setLanguaLevelMap();
        for(int key:map.keySet()){
            String value =map.get(key);
            if(value.equals(str)){
                id=key;
            }
        }
        return  id;
    }

    /**
     * 获取对应的性别
     */
    public String getSexChange(int id){
        return setSexMap().get(id);
    }

    /**
     * 匹配对应的性别id
     */
    public int getSexChange(String str){
        int id=0;
        Map<Integer,String> map=setSexMap();
        for(int key:map.keySet()){
            String value =map.get(key);
            if(value.equals(str)){
                id=key;
            }
        }
        return  id;
    }

    /**
     * 设置对应的语言等级
     */
    private Map<Integer,String> setLanguaLevelMap(){
        Map<Integer,String>map=new HashMap<>();
        map.put(0,"幼儿");
        map.put(1,"小学");
        map.put(2,"初中");
        map.put(3,"高中/四级");
        map.put(4,"六级");
        map.put(5,"专四");
        map.put(6,"专八");
        map.put(7,"母语英语");
        return map;
    }

    /**
     * 设置对应的性别
     */
    private Map<Integer,String> setSexMap(){
        Map<Integer,String>map=new HashMap<>();
        map.put(0,"男");
        map.put(1,"女");
        map.put(2,"不显示");
        return map;
    }

}
