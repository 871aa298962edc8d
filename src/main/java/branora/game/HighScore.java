/*
 * Keeps a ten-place score table in memory and mirrors it to a RecordData store, one record per
 * place: a four-byte score followed by the name. The constructor pads the store to ten records and
 * loads them. checkScore decides whether a finished score enters the table and opens InputName,
 * which later calls setScores to insert the entry, re-sort and rewrite the records.
 */
package branora.game;

class HighScore {
    RecordData record;
    public final int MaxCountRec = 10;  //максимальное кол-во заруддых мест
    public final int MaxLenName = 10; //длина имени
    private int countRec;

    private boolean[] typeOfRec;      //массив хранения типов рекордов

    private String NameOfGame;
    private String[] Players;
    private int[] Scores;


    /**
     * Scratch size for one encoded record; the four score bytes plus the name must fit in it.
     */
    private final int buffLen = 100;
    
    public HighScore() {
        NameOfGame = "SkateBoard";
        Players = new String[MaxCountRec];
        Scores = new int[MaxCountRec];

        for (int i = 0; i < countRec; i++) {
            Scores[i] = 0;
            Players[i] = null;
        }

        record = new RecordData(NameOfGame);
        countRec = record.getNumRecords();

        // addRecords starts at the current count, so it appends only the missing blank entries; 3
        // stored records get 7 more.
        if (countRec < MaxCountRec) {
            addRecords();
        }

        countRec = MaxCountRec;

        for (int i = 0; i < countRec; i++) {
            // Record ids start at 1, so place i is stored in record i + 1.
            byte[] buff = record.getRecord(i + 1);

            Scores[i] = record.getInt(buff, 0);
            Players[i] = record.getString(buff, 4, buff.length - 4);
        }
    }

    public int getScores(int i) {
        return Scores[i];
    }

    public String getName(int i) {
        return Players[i];
    }

    /** проверяем можно ли вносить запись в таблицу рекордов
     * если да то показываем пользователю ТекстБоку
     */


    public boolean checkScore(int score) {
        // The last slot holds the lowest score, and only a strictly higher score qualifies, so a
        // tie is not entered.
        if (score > Scores[countRec - 1]) { // заносим
            InputName iname = new InputName(this, score);
            PNMidlet.MIDLET.setDisplayable(iname);
            return true;
        } else {
            PNMidlet.curPlace = 101;
            PNMidlet.MIDLET.setNewState(PNMidlet.MS_GAME_SCORES);
            return false;
        }

    }

    /** функция сохраняет запись в таблицу рекордов
     * спортированной таблице.
     * 
     * @param newName - имя игрока 
     * @param newScore - количество очков.
     * @return int - место в списке
     */
    protected int setScores(String newName, int newScore) {
        int curRec = countRec - 1;

        Scores[countRec - 1] = newScore;
        Players[countRec - 1] = newName;

        // Moves the new entry up while it beats the one above. Ties stop the loop, so an older
        // equal score stays higher. With 50, 40, 30, 20... and 35 entered, it stops at index 2 and
        // curRec becomes 2.
        for (int i = countRec - 1; i > 0 && Scores[i] > Scores[i - 1]; i--) {
            int buff = Scores[i];
            Scores[i] = Scores[i - 1];
            Scores[i - 1] = buff;

            String sbuff = Players[i];
            Players[i] = Players[i - 1];
            Players[i - 1] = sbuff;

            curRec = i - 1;
        }

        byte[] buff = new byte[buffLen];

        // Every place is rewritten, because entries below the new one shifted down. Record length
        // is the byte count setString reports plus the four score bytes.
        for (int i = 0; i < countRec; i++) {
            record.setInt(Scores[i], buff, 0);
            int len = record.setString(Players[i], buff, 4);
            len += 4;
            record.setRecord(i + 1, buff, 0, len);
        }

        buff = null;

        return curRec;
    }

    public void getTable() {
        for (int i = 0; i < countRec; i++) {
            System.out.print(Players[i]);
            System.out.print(" - ");
            System.out.println(Scores[i]);
        }
    }

    /**
     * Appends blank entries (score 0, name " ") from the current countRec up to MaxCountRec, all
     * encoded once into one buffer.
     */
    protected void addRecords() {
        byte[] buff = new byte[buffLen];

        record.setInt(0, buff, 0);
        int len = record.setString(" ", buff, 4);
        len += 4;

        for (int i = countRec; i < MaxCountRec; i++) {
            record.addRecord(buff, 0, len);
        }

        buff = null;
    }
}
