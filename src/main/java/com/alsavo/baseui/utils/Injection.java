package com.alsavo.baseui.utils;

import android.view.View;

import java.lang.reflect.Field;

public class Injection {
    /**
     * Gives each field of target, and of its superclasses, that is marked InjectByName the view
     * of root whose id has the field's name.
     */
    public static void init(Object target, View root) {
        String packageName = root.getContext().getPackageName();
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.isAnnotationPresent(InjectByName.class)) {
                    int id = root.getResources().getIdentifier(field.getName(), "id", packageName);
                    field.setAccessible(true);
                    try {
                        field.set(target, root.findViewById(id));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
