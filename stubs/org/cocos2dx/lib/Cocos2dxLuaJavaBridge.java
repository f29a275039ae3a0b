/**
 * Stand-in for cocos2d-x's Lua bridge: it stands for the Lua side and prints each call that
 * reaches it as one line, "lua <function id> <argument>".
 */
package org.cocos2dx.lib;

public class Cocos2dxLuaJavaBridge {
    public static int retainLuaFunction(int luaFunctionId) {
        System.out.println("lua retain " + luaFunctionId);
        return luaFunctionId;
    }

    public static int releaseLuaFunction(int luaFunctionId) {
        System.out.println("lua release " + luaFunctionId);
        return luaFunctionId;
    }

    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        System.out.println("lua " + luaFunctionId + " " + value);
        return 0;
    }
}
