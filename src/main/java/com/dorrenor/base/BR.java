/*
 * Fixed integer ids for the data-binding variables, used by generated binding code.
 */
package com.dorrenor.base;

/**
 * 生成BR对象
 * 所有需要操作的变量和动作都要放在这里
 * data binding框架将在编译时自动为变量生成其对应的int型id。
 */
public class BR {
    public static final int _all = 0;
    public static final int holder = 1;
    public static final int onClick = 2;
}
