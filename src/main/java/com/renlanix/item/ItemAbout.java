package com.renlanix.item;

public class ItemAbout {
}
