// Stand-in for AndroidPicker 1.5 (cn.qqtheme.framework:WheelPicker): an item that gives the text a picker shows for it.
package cn.qqtheme.framework.entity;

public interface WheelItem {
    String getName();
}
