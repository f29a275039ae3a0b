package com.elvano.sdk.gtarcade.module.register;

public class PasswordSettingsModel {
}
