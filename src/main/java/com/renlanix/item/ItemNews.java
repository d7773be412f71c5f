package com.renlanix.item;

public class ItemNews {
}
