package com.elvano.sdk.gtarcade.module.login;

public class VerifyModel {
}
