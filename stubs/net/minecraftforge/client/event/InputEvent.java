// Stand-in for the loader's input events. Action 1 is a press, 0 a release.
package net.minecraftforge.client.event;

public class InputEvent {
    public static class Key extends InputEvent {
        private final int key, scanCode, action;

        public Key(int key, int scanCode, int action) { this.key = key; this.scanCode = scanCode; this.action = action; }

        public int getKey() { return key; }
        public int getScanCode() { return scanCode; }
        public int getAction() { return action; }
    }

    public static class MouseButton extends InputEvent {
        /**
         * Cannot be canceled, unlike the loader's, where canceling keeps the click from the game.
         */
        public static class Pre extends MouseButton {
            private final int button, action;

            public Pre(int button, int action) { this.button = button; this.action = action; }

            public int getButton() { return button; }
            public int getAction() { return action; }
        }
    }
}
