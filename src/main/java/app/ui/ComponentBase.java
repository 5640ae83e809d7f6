package app.ui;

public abstract class ComponentBase implements xb.c_2.b_2, ac.a_2 {
}
