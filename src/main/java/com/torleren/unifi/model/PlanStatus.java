/*
 * Pairs a PlanModel type code with a row's expand flag.
 */
package com.torleren.unifi.model;

public class PlanStatus {
    public int type;
    public boolean expand;   //默认当前位置不展开
}
