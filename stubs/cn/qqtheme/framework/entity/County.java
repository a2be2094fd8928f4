package cn.qqtheme.framework.entity;

/**
 * Stand-in for AndroidPicker's County (not on any registry): the smallest area.
 */
public class County extends Area {
}
